// Stand-in for the app's GraphQL backend and for the Google Geocoding API, neither of which can be
// had here. Serves POST (and GET) /graphql, GET /maps/api/geocode/json and the payment service's
// hosted pages (GET /payment-page/{card|google-pay}?store=ID, plain pages without the service's
// script) on 127.0.0.1 from in-memory state seeded by data.json. Start it with BackendServer.start(port); the app appends
// "/graphql" to url().
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.Document;
import graphql.language.NonNullType;
import graphql.language.OperationDefinition;
import graphql.language.Type;
import graphql.language.TypeName;
import graphql.language.VariableDefinition;
import graphql.parser.Parser;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
  private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
      .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

  private final HttpServer http;
  private final ExecutorService executor;
  private final Backend backend = new Backend();
  private final Geocoder geocoder = new Geocoder(backend);
  private final GraphQL graphql;
  /** Automatic persisted queries: sha256 of a document -> the document. */
  private final Map<String, String> persisted = new ConcurrentHashMap<>();

  private BackendServer(int port) throws IOException {
    String sdl;
    try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/backend/schema.graphqls")) {
      sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), Wiring.build(backend));
    DataFetcherExceptionHandler errors = params -> {
      Throwable t = params.getException();
      GraphqlErrorBuilder<?> b = GraphqlErrorBuilder.newError().path(params.getPath())
          .location(params.getSourceLocation());
      if (t instanceof ApiError e) {
        b.message(e.getMessage());
        if (!e.extensions.isEmpty()) b.extensions(e.extensions);
      } else {
        b.message("Internal server error").extensions(Map.of("category", "internal", "debugMessage", String.valueOf(t)));
      }
      return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult().error(b.build()).build());
    };
    graphql = GraphQL.newGraphQL(schema).defaultDataFetcherExceptionHandler(errors).build();
    http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
    executor = Executors.newFixedThreadPool(4);
    http.setExecutor(executor);
    http.createContext("/graphql", this::handleGraphql);
    http.createContext("/maps/api/geocode/json", this::handleGeocode);
    http.createContext("/payment-page/", this::handlePaymentPage);
    http.start();
    backend.baseUrl = url();
  }

  /** Starts a server on 127.0.0.1; port 0 picks a free port. */
  public static BackendServer start(int port) {
    try {
      return new BackendServer(port);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** e.g. "http://127.0.0.1:8080"; GraphQL is at url() + "/graphql", geocoding at url() + "/maps/api/geocode/json". */
  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort();
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
    executor.shutdownNow();
  }

  public static void main(String[] args) throws InterruptedException {
    BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println(server.url());
    Thread.currentThread().join();
  }

  // ---------------------------------------------------------------- hooks for tests

  /** The last one-time code sent to this phone (any format; digits are compared), or null. */
  public String lastOtp(String phone) {
    synchronized (backend) {
      return backend.lastOtp(phone);
    }
  }

  /** The pending password-reset key for this email, or null. */
  public String lastResetKey(String email) {
    synchronized (backend) {
      return backend.lastResetKey(email);
    }
  }

  /**
   * Moves a placed order one status on (2 preparing, as it is placed, 3 driver assigned, 4 out for
   * delivery, 5 completed; pickup and shipping go from 2 to 5). Returns the new status, or -1.
   */
  public int advanceOrder(String orderCode) {
    synchronized (backend) {
      return backend.advance(orderCode);
    }
  }

  /** Status of an order (0 = still a cart), or -1 when unknown. */
  public int orderStatus(String orderCode) {
    synchronized (backend) {
      Backend.Order o = backend.orders.get(orderCode);
      return o == null ? -1 : o.status;
    }
  }

  /** The rating and comment SubmitOrderExperience left on an order, e.g. "2 Too cold", or null when none. */
  public String orderExperience(String orderCode) {
    synchronized (backend) {
      Backend.Order o = backend.orders.get(orderCode);
      return o == null || o.rating == null ? null : o.rating + " " + o.experience;
    }
  }

  /** Replaces a site setting for every country, e.g. setSiteSetting("use_recaptcha", "{\"android\":0}"). */
  public void setSiteSetting(String name, String value) {
    synchronized (backend) {
      backend.putSetting(name, value);
    }
  }

  /** Sets a country's api_url (the backend the app switches to when that country is chosen), e.g. another stand-in's url(). */
  public void setCountryApiUrl(String countryId, String apiUrl) {
    synchronized (backend) {
      for (Map<String, Object> country : backend.list("countries")) {
        if (countryId.equals(String.valueOf(country.get("id")))) country.put("api_url", apiUrl);
      }
    }
  }

  /** Sets a phone prefix's mask, e.g. setPhoneMask("1", null) for a prefix without one. */
  public void setPhoneMask(String prefixId, String mask) {
    synchronized (backend) {
      for (Map<String, Object> prefix : backend.list("phonePrefixes")) {
        if (prefixId.equals(String.valueOf(prefix.get("id")))) prefix.put("mask", mask);
      }
    }
  }

  /** Sets every platform's minimum and latest app version, which appVersionData compares the app's version with. */
  public void setAppVersions(String minVersion, String latestVersion) {
    synchronized (backend) {
      for (Map<String, Object> v : backend.list("appVersions")) {
        v.put("minVersion", minVersion);
        v.put("latestVersion", latestVersion);
      }
    }
  }

  /** The orderEvent calls received so far (eventName, orderCode, eventProperties). */
  public List<Map<String, Object>> orderEvents() {
    synchronized (backend) {
      return new ArrayList<>(backend.events);
    }
  }

  /**
   * The payment service takes the payment of a hosted page's session (its key is in the page as
   * data-session-key); until then CompleteOrderV2 with that session is declined. False when unknown.
   */
  public boolean markPaymentSessionPaid(String sessionKey) {
    synchronized (backend) {
      Backend.PaymentSession session = backend.paymentSessions.get(sessionKey);
      if (session == null) return false;
      session.paid = true;
      return true;
    }
  }

  /** Loyalty points of a customer, or -1 when unknown. */
  public int loyaltyPoints(String email) {
    synchronized (backend) {
      return backend.customers.values().stream().filter(c -> c.email.equalsIgnoreCase(email)).mapToInt(c -> c.points).findFirst().orElse(-1);
    }
  }

  // ---------------------------------------------------------------- HTTP

  @SuppressWarnings("unchecked")
  private void handleGraphql(HttpExchange ex) throws IOException {
    try {
      Map<String, Object> req;
      if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        req = body.isBlank() ? null : GSON.fromJson(body, Map.class);
      } else if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
        req = new HashMap<>();
        for (Map.Entry<String, String> e : query(ex).entrySet()) {
          String v = e.getValue();
          req.put(e.getKey(), e.getKey().equals("query") || e.getKey().equals("operationName") ? v : GSON.fromJson(v, Object.class));
        }
      } else {
        send(ex, 405, Map.of("errors", List.of(Map.of("message", "Method not allowed"))));
        return;
      }
      if (req == null) {
        send(ex, 400, Map.of("errors", List.of(Map.of("message", "Request body is empty"))));
        return;
      }
      String query = (String) req.get("query");
      Map<String, Object> extensions = (Map<String, Object>) req.get("extensions");
      Map<String, Object> apq = extensions == null ? null : (Map<String, Object>) extensions.get("persistedQuery");
      if (apq != null) {
        String hash = String.valueOf(apq.get("sha256Hash"));
        if (query == null) {
          query = persisted.get(hash);
          if (query == null) {
            send(ex, 200, Map.of("errors", List.of(Map.of("message", "PersistedQueryNotFound",
                "extensions", Map.of("code", "PERSISTED_QUERY_NOT_FOUND")))));
            return;
          }
        } else if (sha256(query).equals(hash)) {
          persisted.put(hash, query);
        }
      }
      if (query == null || query.isBlank()) {
        send(ex, 200, Map.of("errors", List.of(Map.of("message", "Syntax Error: Unexpected <EOF>.", "extensions", Map.of("category", "graphql")))));
        return;
      }
      String operationName = (String) req.get("operationName");
      Map<String, Object> variables = req.get("variables") instanceof Map ? (Map<String, Object>) req.get("variables") : new LinkedHashMap<>();
      variables = lenientVariables(query, operationName, variables);

      Map<String, String> headers = new HashMap<>();
      ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
      ExecutionResult result;
      synchronized (backend) {
        Backend.Ctx ctx = new Backend.Ctx(headers, operationName);
        ctx.customer = backend.authenticate(headers.get("authorization"));
        ExecutionInput input = ExecutionInput.newExecutionInput().query(query).operationName(operationName)
            .variables(variables).graphQLContext(Map.of("ctx", ctx)).build();
        result = graphql.execute(input);
      }
      Map<String, Object> spec = new LinkedHashMap<>();
      spec.put("data", result.isDataPresent() ? result.getData() : null);
      List<Map<String, Object>> errs = new ArrayList<>();
      for (GraphQLError e : result.getErrors()) errs.add(e.toSpecification());
      if (!errs.isEmpty()) spec.put("errors", errs);
      send(ex, 200, spec);
    } catch (RuntimeException e) {
      send(ex, 500, Map.of("errors", List.of(Map.of("message", "Internal server error", "extensions", Map.of("debugMessage", String.valueOf(e))))));
    }
  }

  private void handleGeocode(HttpExchange ex) throws IOException {
    Map<String, String> q = query(ex);
    Map<String, Object> body;
    synchronized (backend) {
      body = geocoder.reverse(q.get("key"), q.getOrDefault("latlng", ""));
    }
    send(ex, 200, body);
  }

  private void handlePaymentPage(HttpExchange ex) throws IOException {
    String page;
    synchronized (backend) {
      page = backend.paymentPage(ex.getRequestURI().getPath().substring("/payment-page/".length()), query(ex).get("store"));
    }
    byte[] bytes = (page == null ? "Not found" : page).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", (page == null ? "text/plain" : "text/html") + "; charset=utf-8");
    ex.sendResponseHeaders(page == null ? 404 : 200, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static Map<String, String> query(HttpExchange ex) {
    Map<String, String> out = new HashMap<>();
    String raw = ex.getRequestURI().getRawQuery();
    if (raw == null) return out;
    for (String pair : raw.split("&")) {
      int i = pair.indexOf('=');
      String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
      out.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
    }
    return out;
  }

  private static void send(HttpExchange ex, int status, Object body) throws IOException {
    byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static String sha256(String s) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Some of the app's variable writers send a number as a string or the other way round (e.g. Cms
   * writes localeId, declared Int!, with a string adapter). Top-level variables declared Int,
   * Float, Boolean or String are converted before graphql-java coerces them.
   */
  static Map<String, Object> lenientVariables(String query, String operationName, Map<String, Object> vars) {
    Document doc;
    try {
      doc = Parser.parse(query);
    } catch (RuntimeException e) {
      return vars;
    }
    Map<String, Object> out = new LinkedHashMap<>(vars);
    for (OperationDefinition op : doc.getDefinitionsOfType(OperationDefinition.class)) {
      if (operationName != null && !operationName.equals(op.getName())) continue;
      for (VariableDefinition vd : op.getVariableDefinitions()) {
        Type<?> t = vd.getType();
        if (t instanceof NonNullType nn) t = nn.getType();
        if (!(t instanceof TypeName tn) || !out.containsKey(vd.getName())) continue;
        Object v = out.get(vd.getName());
        try {
          if (v instanceof String str && !str.isBlank()) {
            switch (tn.getName()) {
              case "Int" -> out.put(vd.getName(), Integer.parseInt(str.trim()));
              case "Float" -> out.put(vd.getName(), Double.parseDouble(str.trim()));
              case "Boolean" -> {
                if (str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false")) out.put(vd.getName(), Boolean.parseBoolean(str));
              }
              default -> { }
            }
          } else if (v instanceof Number n && tn.getName().equals("String")) {
            out.put(vd.getName(), Backend.str(n));
          }
        } catch (NumberFormatException ignored) {
          // left as is: graphql-java reports the type mismatch
        }
      }
    }
    return out;
  }
}
