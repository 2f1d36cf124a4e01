// Stand-in for the app's backend, which can't be had here: an error that becomes one entry of the
// GraphQL "errors" array, with the message and extensions the app's interceptor reads
// (extensions.reason, extensions.validation, extensions.category).
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiError extends RuntimeException {
  final Map<String, Object> extensions = new LinkedHashMap<>();

  ApiError(String message) {
    super(message, null, false, false);
  }

  ApiError reason(String reason) {
    extensions.put("reason", reason);
    return this;
  }

  ApiError category(String category) {
    extensions.put("category", category);
    return this;
  }

  /** Adds a Lighthouse-style validation map: field -> list of messages. */
  @SuppressWarnings("unchecked")
  ApiError field(String field, String message) {
    extensions.putIfAbsent("category", "validation");
    Map<String, Object> v = (Map<String, Object>) extensions.computeIfAbsent("validation", k -> new LinkedHashMap<>());
    // Each field keeps one message here, and a repeated field replaces it, whereas Lighthouse's
    // validation lists every failed rule's message for a field.
    v.put(field, List.of(message));
    return this;
  }

  static ApiError unauthenticated() {
    return new ApiError("Unauthenticated.").category("authentication");
  }

  static ApiError validation(String field, String message) {
    return new ApiError(message).field(field, message);
  }

  static ApiError orderCompleted() {
    return new ApiError("This order has already been completed.").reason("ORDER_ALREADY_COMPLETED");
  }

  static ApiError orderNotFound() {
    return new ApiError("We could not locate this order.").reason("CAN_NOT_LOCATE_ORDER");
  }
}
