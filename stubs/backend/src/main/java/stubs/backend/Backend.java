// Stand-in for the app's backend, which can't be had here: the in-memory state seeded from
// data.json and the rules behind each GraphQL operation (accounts, OTP, stores, carts, totals,
// payment, orders, loyalty). Views are plain maps whose keys are the schema's field names.
package stubs.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

final class Backend {
  static final int SHIPPING = 1, DELIVERY = 2, PICKUP = 3;
  static final int CART = 0, RECEIVED = 1, PREPARING = 2, DRIVER_ASSIGNED = 3, OUT_FOR_DELIVERY = 4, COMPLETED = 5;
  static final String ASAP = "0000-00-00 00:00:00";
  static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

  /** Request context: headers (lower-case names), the operation name and the signed-in customer. */
  static final class Ctx {
    final Map<String, String> headers;
    final String operationName;
    Customer customer;

    Ctx(Map<String, String> headers, String operationName) {
      this.headers = headers;
      this.operationName = operationName;
    }

    String header(String name) {
      return headers.get(name.toLowerCase(Locale.ROOT));
    }
  }

  static final class Customer {
    String id, email, password, firstname = "", lastname = "", prefix, phone, birthday, referralCode, inviteCode;
    boolean verified, newsletter, allowPush = true;
    Boolean isStudent;
    Integer schoolId, graduationYear;
    int points;
    final List<Map<String, Object>> cards = new ArrayList<>();
    final List<Map<String, Object>> contacts = new ArrayList<>();
    final Map<String, Boolean> subscriptions = new HashMap<>();
    final List<Map<String, Object>> recentAddresses = new ArrayList<>();

    String phoneKey() {
      return phone == null ? null : digits(prefix) + digits(phone);
    }

    String telephone() {
      return phone == null ? null : (prefix == null ? "" : prefix) + phone;
    }
  }

  static final class Sel {
    int id, qty;
    String groupId, optionId;
  }

  static final class Item {
    String id, productId, dealId, redeemableId;
    int qty;
    boolean upsell;
    List<Sel> sels = new ArrayList<>();
  }

  /** A session of the payment service's hosted page: paid only once the payment service says so (a test's call). */
  static final class PaymentSession {
    String key, storeId, paymentMethodId;
    boolean paid, used;
  }

  /** The web payment methods (CREDIT_CARD_WEB, GOOGLE_PAY_WEB) and the path of their hosted page. */
  static final Map<String, String> HOSTED_PAGES = Map.of("6", "card", "7", "google-pay");

  static final class Order {
    String id, code, trackingID, storeId, customerId, shippingMethodId, shippingAddress2, paymentMethodId, comment = "";
    String deliveryTime = ASAP, zipcode, experience;
    int orderTypeId, status = CART, loyaltyPoints, pointsSpent;
    Integer rating;
    boolean useCookieDough, includeSpoon, isGift, cancelled;
    double tip;
    Map<String, Object> address, sender, recipient, card;
    LocalDateTime createdAt;
    final List<Item> items = new ArrayList<>();
    final List<String> coupons = new ArrayList<>();
  }

  final Map<String, Object> seed;
  final List<Map<String, Object>> siteSettings;
  final Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
  final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
  final Map<String, Map<String, Object>> optionItems = new LinkedHashMap<>();
  final Map<String, Customer> customers = new LinkedHashMap<>();
  final Map<String, String> tokens = new HashMap<>();
  final Map<String, Order> orders = new LinkedHashMap<>();
  final Map<String, String> otps = new HashMap<>();
  final Map<String, String> resetKeys = new HashMap<>();
  final List<Map<String, Object>> events = new ArrayList<>();
  final Map<String, String> devices = new LinkedHashMap<>();
  final Map<String, PaymentSession> paymentSessions = new HashMap<>();
  /** The server's own address, for the links to the payment pages it serves (set by BackendServer). */
  String baseUrl = "";
  private final SecureRandom random = new SecureRandom();
  private int nextId = 1000;

  @SuppressWarnings("unchecked")
  Backend() {
    try (Reader r = new InputStreamReader(Objects.requireNonNull(
        Backend.class.getResourceAsStream("/stubs/backend/data.json"), "data.json"), StandardCharsets.UTF_8)) {
      seed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(r, Map.class);
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
    siteSettings = new ArrayList<>(list("siteSettings"));
    list("stores").forEach(s -> stores.put(str(s.get("id")), s));
    list("products").forEach(p -> products.put(str(p.get("id")), p));
    list("optionItems").forEach(p -> optionItems.put(str(p.get("id")), p));
    for (Map<String, Object> m : list("customers")) {
      Customer c = new Customer();
      c.id = str(m.get("id"));
      c.email = str(m.get("email"));
      c.password = str(m.get("password"));
      c.firstname = str(m.get("firstname"));
      c.lastname = str(m.get("lastname"));
      c.prefix = str(m.get("prefixTelephone"));
      c.phone = str(m.get("phoneTelephone"));
      c.verified = Boolean.TRUE.equals(m.get("telephoneVerified"));
      c.points = intOr(m.get("points"), 0);
      c.referralCode = str(m.get("referralCode"));
      c.birthday = str(m.get("birthday"));
      c.isStudent = (Boolean) m.get("isStudent");
      for (Object card : (List<Object>) m.getOrDefault("cards", List.of())) c.cards.add(new LinkedHashMap<>((Map<String, Object>) card));
      for (Object k : (List<Object>) m.getOrDefault("contacts", List.of())) c.contacts.add(new LinkedHashMap<>((Map<String, Object>) k));
      customers.put(c.id, c);
    }
  }

  // ---------------------------------------------------------------- small helpers

  @SuppressWarnings("unchecked")
  List<Map<String, Object>> list(String key) {
    return (List<Map<String, Object>>) seed.getOrDefault(key, List.of());
  }

  @SuppressWarnings("unchecked")
  Map<String, Object> obj(String key) {
    return (Map<String, Object>) seed.get(key);
  }

  static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  static String str(Object o) {
    if (o == null) return null;
    if (o instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
    return o.toString();
  }

  static boolean blank(String s) {
    return s == null || s.isBlank();
  }

  static Double dbl(Object o) {
    if (o == null) return null;
    if (o instanceof Number n) return n.doubleValue();
    try {
      return Double.parseDouble(o.toString().trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  static Integer integer(Object o) {
    Double d = dbl(o);
    return d == null ? null : d.intValue();
  }

  static int intOr(Object o, int dflt) {
    Integer i = integer(o);
    return i == null ? dflt : i;
  }

  static String digits(String s) {
    return s == null ? "" : s.replaceAll("[^0-9]", "");
  }

  static double round2(double v) {
    return Math.round(v * 100.0) / 100.0;
  }

  static double miles(double lat1, double lng1, double lat2, double lng2) {
    double r = 3958.8, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 2 * r * Math.asin(Math.sqrt(a));
  }

  private String randomCode(int len, String alphabet) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < len; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
    return sb.toString();
  }

  private String newId() {
    return String.valueOf(++nextId);
  }

  String setting(String name, String countryId) {
    String any = null;
    for (Map<String, Object> s : siteSettings) {
      if (!name.equals(s.get("name"))) continue;
      Object cid = s.get("country_id");
      if (cid != null && countryId != null && countryId.equals(str(cid))) return str(s.get("value"));
      if (cid == null || any == null) any = str(s.get("value"));
    }
    return any;
  }

  void putSetting(String name, String value) {
    siteSettings.removeIf(s -> name.equals(s.get("name")));
    siteSettings.add(map("name", name, "value", value, "country_id", null));
  }

  private boolean flag(String name) {
    String v = setting(name, null);
    if (v == null) return false;
    v = v.trim();
    if (v.startsWith("{")) return v.replace(" ", "").contains("\"android\":1");
    return v.equals("1") || v.equalsIgnoreCase("true");
  }

  private String selectedCountry(Ctx c) {
    String h = c.header("Selected-Country");
    if (!blank(h)) {
      for (Map<String, Object> country : list("countries")) {
        if (h.equals(str(country.get("id"))) || h.equalsIgnoreCase(str(country.get("short_name")))) return str(country.get("id"));
      }
    }
    return str(list("countries").get(0).get("id"));
  }

  // ---------------------------------------------------------------- accounts

  Customer authenticate(String authorization) {
    if (blank(authorization)) return null;
    String token = authorization.trim();
    if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
    String id = tokens.get(token);
    return id == null ? null : customers.get(id);
  }

  Customer requireAuth(Ctx c) {
    if (c.customer == null) throw ApiError.unauthenticated();
    return c.customer;
  }

  private String issueToken(Customer cu) {
    String t = randomCode(40, "abcdefghijklmnopqrstuvwxyz0123456789");
    tokens.put(t, cu.id);
    return t;
  }

  private void checkRecaptcha(Ctx c, String gResponse) {
    if (!flag("use_recaptcha")) return;
    // Only the presence of a verification-token header or gResponse is checked, never its value;
    // reCAPTCHA itself has the server send the token to Google for verification and act on the
    // answer.
    if (blank(c.header("verification-token")) && blank(gResponse)) {
      throw new ApiError("reCAPTCHA verification failed.").reason("RECAPTCHA_REQUIRED");
    }
  }

  private String sendOtp(Customer cu) {
    // The code is only stored, keyed by phoneKey, for checkOtp and lastOtp to read; nothing is
    // texted to the phone, as a one-time-code sign-in would do.
    String otp = String.format("%04d", random.nextInt(10_000));
    otps.put(cu.phoneKey(), otp);
    return otp;
  }

  String lastOtp(String phone) {
    String d = digits(phone);
    if (otps.containsKey(d)) return otps.get(d);
    for (Map.Entry<String, String> e : otps.entrySet()) if (!d.isEmpty() && e.getKey().endsWith(d)) return e.getValue();
    return null;
  }

  private Customer byEmail(String email) {
    if (email == null) return null;
    for (Customer c : customers.values()) if (email.trim().equalsIgnoreCase(c.email)) return c;
    return null;
  }

  private Customer byPhone(String code, String phone) {
    String d = digits(phone);
    if (d.isEmpty()) return null;
    String full = digits(code) + d;
    for (Customer c : customers.values()) {
      String k = c.phoneKey();
      if (k == null) continue;
      if (k.equals(full) || (blank(code) && (k.endsWith(d) && d.length() >= 7))) return c;
    }
    return null;
  }

  private Customer byCredentials(String email, String password) {
    Customer c = byEmail(email);
    if (c == null || c.password == null || !c.password.equals(password)) {
      throw new ApiError("The provided credentials are incorrect.").reason("INVALID_CREDENTIALS").category("authentication");
    }
    return c;
  }

  private static void validateEmail(String email) {
    if (blank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
      throw ApiError.validation("email", "The email must be a valid email address.");
    }
  }

  private static void validatePassword(String field, String password) {
    if (password == null || password.length() < 6) {
      throw ApiError.validation(field, "The password must be at least 6 characters.");
    }
  }

  private void validatePhone(String code, String phone, Customer self) {
    if (digits(phone).length() < 7) throw ApiError.validation("phone", "The phone number is invalid.");
    Customer other = byPhone(code, phone);
    if (other != null && other != self) throw ApiError.validation("phone", "The phone has already been taken.");
  }

  private Customer newCustomer(String email) {
    if (byEmail(email) != null) throw ApiError.validation("email", "The email has already been taken.");
    Customer c = new Customer();
    c.id = newId();
    c.email = email.trim();
    c.referralCode = randomCode(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
    customers.put(c.id, c);
    return c;
  }

  Map<String, Object> login(Ctx c, Map<String, Object> data) {
    checkRecaptcha(c, str(data.get("gRepcaptchaResponse")));
    String username = str(data.get("username")), password = str(data.get("password"));
    @SuppressWarnings("unchecked") Map<String, Object> phone = (Map<String, Object>) data.get("phoneNumber");
    if (!blank(username)) {
      Customer cu = byCredentials(username, password);
      return map("token", issueToken(cu), "customer", customerView(cu));
    }
    if (phone != null && !blank(str(phone.get("phone")))) {
      if (!flag("passwordless_enabled")) throw new ApiError("Passwordless login is not enabled.").reason("PASSWORDLESS_DISABLED");
      Customer cu = byPhone(str(phone.get("code")), str(phone.get("phone")));
      if (cu == null) throw ApiError.validation("phoneNumber", "We could not find an account with that phone number.");
      sendOtp(cu);
      Map<String, Object> view = customerView(cu);
      view.put("telephoneVerificationRequired", true);
      return map("token", "", "customer", view);
    }
    if (!blank(str(data.get("facebookId")))) throw new ApiError("Facebook login is not available.").reason("FACEBOOK_DISABLED");
    throw ApiError.validation("username", "The username field is required.");
  }

  Map<String, Object> signupCustomer(Ctx c, Map<String, Object> a) {
    checkRecaptcha(c, str(a.get("gRepcaptchaResponse")));
    String email = str(a.get("email"));
    validateEmail(email);
    validatePassword("password", str(a.get("password")));
    Customer cu = newCustomer(email);
    cu.password = str(a.get("password"));
    cu.newsletter = Boolean.TRUE.equals(a.get("newsletter"));
    cu.subscriptions.put("1", cu.newsletter);
    return map("token", issueToken(cu), "customer", customerView(cu));
  }

  @SuppressWarnings("unchecked")
  Map<String, Object> signupCustomerV2(Ctx c, Map<String, Object> a) {
    checkRecaptcha(c, str(a.get("gRepcaptchaResponse")));
    String email = str(a.get("email"));
    validateEmail(email);
    if (blank(str(a.get("firstName")))) throw ApiError.validation("firstName", "The first name field is required.");
    if (blank(str(a.get("lastName")))) throw ApiError.validation("lastName", "The last name field is required.");
    String code = str(a.get("code")), phone = str(a.get("phone"));
    if (blank(code)) throw ApiError.validation("code", "The phone prefix is required.");
    validatePhone(code, phone, null);
    Customer cu = newCustomer(email);
    cu.firstname = str(a.get("firstName")).trim();
    cu.lastname = str(a.get("lastName")).trim();
    cu.prefix = code.startsWith("+") ? code : "+" + digits(code);
    cu.phone = digits(phone);
    cu.newsletter = Boolean.TRUE.equals(a.get("newsletter"));
    cu.inviteCode = str(a.get("inviteCode"));
    List<Object> subs = (List<Object>) a.get("subscriptionIds");
    if (subs != null) for (Object s : subs) cu.subscriptions.put(str(s), true);
    sendOtp(cu);
    return map("customer", customerView(cu));
  }

  private void grantReferral(Customer cu) {
    if (blank(cu.inviteCode)) return;
    int bonus = intOr(obj("loyalty").get("referralBonus"), 0);
    for (Customer other : customers.values()) {
      if (other != cu && cu.inviteCode.equalsIgnoreCase(other.referralCode)) {
        other.points += bonus;
        cu.points += bonus;
      }
    }
    cu.inviteCode = null;
  }

  Map<String, Object> confirmSignup(Map<String, Object> a) {
    Customer cu = customers.get(str(a.get("id")));
    if (cu == null) throw ApiError.validation("id", "We could not find that account.");
    checkOtp(cu, str(a.get("telephoneOtp")));
    cu.verified = true;
    grantReferral(cu);
    return map("token", issueToken(cu), "customer", customerView(cu));
  }

  private void checkOtp(Customer cu, String otp) {
    String expected = cu.phoneKey() == null ? null : otps.get(cu.phoneKey());
    if (expected == null || !expected.equals(otp == null ? null : otp.trim())) {
      throw new ApiError("The code you entered is invalid.").reason("INVALID_OTP").field("telephoneOtp", "The code you entered is invalid.");
    }
    otps.remove(cu.phoneKey());
  }

  private Customer findForOtp(Map<String, Object> a) {
    String email = str(a.get("email"));
    Customer cu = null;
    if (!blank(email)) cu = byCredentials(email, str(a.get("password")));
    if (cu == null && !blank(str(a.get("id")))) cu = customers.get(str(a.get("id")));
    if (cu == null) cu = byPhone(str(a.get("code")), str(a.get("phone")));
    if (cu == null) throw ApiError.validation("phone", "We could not find an account with that phone number.");
    return cu;
  }

  Map<String, Object> confirmTelephoneOtp(Map<String, Object> a) {
    Customer cu = findForOtp(a);
    checkOtp(cu, str(a.get("telephoneOtp")));
    cu.verified = true;
    grantReferral(cu);
    return map("telephoneVerified", true, "token", issueToken(cu));
  }

  boolean resendOtp(Map<String, Object> a) {
    Customer cu = findForOtp(a);
    if (cu.phone == null) throw ApiError.validation("phone", "This account has no phone number.");
    sendOtp(cu);
    return true;
  }

  @SuppressWarnings("unchecked")
  Map<String, Object> verifyPhone(Map<String, Object> data) {
    Customer cu = byCredentials(str(data.get("email")), str(data.get("password")));
    Map<String, Object> p = (Map<String, Object>) data.get("phoneNumber");
    String code = str(p.get("code")), phone = str(p.get("phone"));
    validatePhone(code, phone, cu);
    String prefix = blank(code) ? (cu.prefix == null ? "+1" : cu.prefix) : (code.startsWith("+") ? code : "+" + digits(code));
    if (!(prefix + digits(phone)).equals(cu.telephone())) cu.verified = false;
    cu.prefix = prefix;
    cu.phone = digits(phone);
    sendOtp(cu);
    return customerView(cu);
  }

  boolean resetPassword(Map<String, Object> where) {
    Customer cu = byEmail(str(where.get("email")));
    if (cu == null) throw ApiError.validation("email", "We can't find a user with that email address.");
    // The key is only stored for lastResetKey to return; no email goes out, whereas a password
    // reset mails the key to the address.
    resetKeys.put(cu.email.toLowerCase(Locale.ROOT), randomCode(32, "abcdef0123456789"));
    return true;
  }

  String lastResetKey(String email) {
    return email == null ? null : resetKeys.get(email.trim().toLowerCase(Locale.ROOT));
  }

  boolean changePassword(Map<String, Object> in) {
    String key = str(in.get("key"));
    String email = resetKeys.entrySet().stream().filter(e -> e.getValue().equals(key)).map(Map.Entry::getKey).findFirst().orElse(null);
    if (email == null) throw ApiError.validation("key", "This password reset token is invalid.");
    setNewPassword(byEmail(email), str(in.get("newPassword")), str(in.get("confirmPassword")));
    resetKeys.remove(email);
    return true;
  }

  boolean changeCustomerPassword(Ctx c, Map<String, Object> in) {
    Customer cu = requireAuth(c);
    // Update profile sends no current password (an empty one): the session is the proof.
    if (cu.password != null && !blank(str(in.get("currentPassword"))) && !cu.password.equals(str(in.get("currentPassword")))) {
      throw ApiError.validation("currentPassword", "The current password is incorrect.");
    }
    setNewPassword(cu, str(in.get("newPassword")), str(in.get("confirmPassword")));
    return true;
  }

  private static void setNewPassword(Customer cu, String pw, String confirm) {
    validatePassword("newPassword", pw);
    if (!pw.equals(confirm)) throw ApiError.validation("confirmPassword", "The password confirmation does not match.");
    cu.password = pw;
  }

  Map<String, Object> updateCustomer(Ctx c, String id, Map<String, Object> in) {
    Customer cu = requireAuth(c);
    if (!cu.id.equals(id)) throw new ApiError("This action is unauthorized.").category("authorization");
    if (in.containsKey("email") && !blank(str(in.get("email"))) && !str(in.get("email")).equalsIgnoreCase(cu.email)) {
      validateEmail(str(in.get("email")));
      if (byEmail(str(in.get("email"))) != null) throw ApiError.validation("email", "The email has already been taken.");
      cu.email = str(in.get("email")).trim();
    }
    if (!blank(str(in.get("firstName")))) cu.firstname = str(in.get("firstName")).trim();
    if (!blank(str(in.get("lastName")))) cu.lastname = str(in.get("lastName")).trim();
    String prefix = str(in.get("prefixTelephone")), national = str(in.get("phoneTelephone")), tel = str(in.get("telephone"));
    if (blank(national) && !blank(tel)) {
      national = digits(tel);
      String p = digits(prefix == null ? cu.prefix : prefix);
      if (!p.isEmpty() && national.startsWith(p) && national.length() > 10) national = national.substring(p.length());
    }
    if (!blank(national)) {
      String newPrefix = blank(prefix) ? (cu.prefix == null ? "+1" : cu.prefix) : (prefix.startsWith("+") ? prefix : "+" + digits(prefix));
      if (!(newPrefix + digits(national)).equals(cu.telephone())) {
        validatePhone(newPrefix, national, cu);
        cu.prefix = newPrefix;
        cu.phone = digits(national);
        cu.verified = false;
        sendOtp(cu);
      }
    }
    if (in.containsKey("birthday")) cu.birthday = str(in.get("birthday"));
    if (in.containsKey("isStudent")) cu.isStudent = (Boolean) in.get("isStudent");
    if (in.containsKey("schoolId")) cu.schoolId = integer(in.get("schoolId"));
    if (in.containsKey("graduationYear")) cu.graduationYear = integer(in.get("graduationYear"));
    return customerView(cu);
  }

  boolean deleteCustomer(Ctx c) {
    Customer cu = requireAuth(c);
    customers.remove(cu.id);
    tokens.values().removeIf(cu.id::equals);
    return true;
  }

  boolean saveDeviceId(Ctx c, String deviceId, String appVersion) {
    if (blank(deviceId)) throw ApiError.validation("deviceID", "The device id is required.");
    devices.put(deviceId, (c.customer == null ? "" : c.customer.id) + "@" + appVersion);
    return true;
  }

  boolean removeCard(Ctx c, String cardId) {
    Customer cu = requireAuth(c);
    if (!cu.cards.removeIf(card -> cardId.equals(card.get("id")))) throw ApiError.validation("cardId", "Card not found.");
    return true;
  }

  List<Map<String, Object>> subscriptions(Ctx c, List<Object> typeIds) {
    // Guests get them too: the sign-up forms offer them before there is an account.
    Customer cu = c.customer;
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> s : list("subscriptions")) {
      int type = intOr(s.get("subscriptionTypeId"), 0);
      if (typeIds != null && !typeIds.isEmpty() && typeIds.stream().noneMatch(t -> t != null && intOr(t, -1) == type)) continue;
      String id = str(s.get("subscriptionId"));
      String key = str(s.get("keyField"));
      boolean on = cu == null ? Boolean.TRUE.equals(s.get("defaultValue")) : cu.subscriptions.getOrDefault(id, Boolean.TRUE.equals(s.get("defaultValue")));
      // The identifier the customer is subscribed with: none while not subscribed.
      String ident = cu == null || !on ? null : "email".equals(key) ? cu.email : "telephone".equals(key) ? cu.telephone()
          : devices.entrySet().stream().filter(e -> e.getValue().startsWith(cu.id + "@")).map(Map.Entry::getKey).findFirst().orElse(null);
      out.add(map("subscriptionId", id, "customerIdentifier", ident, "name", s.get("name"), "description", s.get("description"),
          "subscriptionTypeId", type, "keyField", key, "defaultValue", on, "altDescription", s.get("altDescription")));
    }
    return out;
  }

  boolean toggleSubscription(Ctx c, int id, boolean enabled) {
    Customer cu = requireAuth(c);
    if (list("subscriptions").stream().noneMatch(s -> String.valueOf(id).equals(str(s.get("subscriptionId"))))) {
      throw ApiError.validation("subscriptionId", "Unknown subscription.");
    }
    cu.subscriptions.put(String.valueOf(id), enabled);
    if (id == 3) cu.allowPush = enabled;
    return true;
  }

  Map<String, Object> customerView(Customer cu) {
    Map<String, Object> m = map("id", cu.id, "_cid", cu.id, "firstname", nz(cu.firstname), "lastname", nz(cu.lastname),
        "email", cu.email, "telephone", cu.telephone(), "prefixTelephone", cu.prefix, "phoneTelephone", cu.phone,
        "phone", cu.phone, "code", cu.prefix, "birthday", cu.birthday, "isStudent", cu.isStudent,
        "graduationYear", cu.graduationYear, "schoolId", cu.schoolId, "schoolName", schoolName(cu.schoolId),
        "telephoneVerified", cu.verified, "telephoneVerificationRequired", !cu.verified,
        "allowPushNotifications", cu.allowPush);
    List<Map<String, Object>> cards = cu.cards.stream().map(this::cardView).collect(Collectors.toList());
    m.put("cards", cards);
    m.put("customerCards", cards);
    m.put("contacts", cu.contacts);
    m.put("loyalty", loyaltyView(cu));
    return m;
  }

  private static String nz(String s) {
    return s == null ? "" : s;
  }

  private String schoolName(Integer id) {
    if (id == null) return null;
    return list("schools").stream().filter(s -> String.valueOf(id).equals(str(s.get("id")))).map(s -> str(s.get("name"))).findFirst().orElse(null);
  }

  private Map<String, Object> cardView(Map<String, Object> card) {
    Map<String, Map<String, Object>> st = stores;
    Map<String, Object> store = st.getOrDefault(str(card.get("storeId")), st.values().iterator().next());
    return map("id", card.get("id"), "transactionId", card.get("transactionId"), "last4", card.get("last4"), "exp", card.get("exp"),
        "cardType", card.get("cardType"), "favorite", Boolean.TRUE.equals(card.get("favorite")), "paymentMethodId", str(card.getOrDefault("paymentMethodId", "2")),
        "paymentProcessorId", "1", "store", storeView(store, null, null));
  }

  // ---------------------------------------------------------------- loyalty

  private int rewardEvery() {
    return intOr(obj("loyalty").get("rewardEvery"), 100);
  }

  private double rewardValue() {
    return dbl(obj("loyalty").get("rewardValue"));
  }

  private int reservedPoints(Customer cu) {
    int n = 0;
    for (Order o : orders.values()) {
      if (o.status != CART || !cu.id.equals(o.customerId)) continue;
      for (Item it : o.items) n += offerPoints(it) * it.qty;
    }
    return n;
  }

  double rewardDollars(Customer cu) {
    int available = Math.max(0, cu.points - reservedPoints(cu));
    return (available / rewardEvery()) * rewardValue();
  }

  Map<String, Object> loyaltyView(Customer cu) {
    int every = rewardEvery();
    int next = (cu.points / every + 1) * every;
    return map("id", integer(cu.id), "points", cu.points, "rewards", String.format(Locale.US, "%.2f", rewardDollars(cu)),
        "pointsUntilNextReward", next - cu.points, "nextReward", (int) Math.round(rewardValue()), "referralCode", cu.referralCode);
  }

  Map<String, Object> loyaltyProfile(Ctx c) {
    Customer cu = requireAuth(c);
    return map("points", cu.points, "qrCode", "LOYALTY-" + cu.id + "-" + Integer.toHexString(Objects.hash(cu.id, cu.email)).toUpperCase(Locale.ROOT));
  }

  @SuppressWarnings("unchecked")
  List<Map<String, Object>> loyaltyMetrics(Ctx c) {
    Customer cu = requireAuth(c);
    String level = "";
    for (Map<String, Object> l : (List<Map<String, Object>>) obj("loyalty").get("levels")) {
      if (cu.points >= intOr(l.get("minPoints"), 0)) level = str(l.get("name"));
    }
    long placed = orders.values().stream().filter(o -> o.status != CART && cu.id.equals(o.customerId)).count();
    return List.of(map("type", "points", "title", "Points", "value", String.valueOf(cu.points)),
        map("type", "rewards", "title", "Cookie Dough", "value", String.format(Locale.US, "%.2f", rewardDollars(cu))),
        map("type", "level", "title", "Level", "value", level),
        map("type", "orders", "title", "Orders", "value", String.valueOf(placed)));
  }

  @SuppressWarnings("unchecked")
  List<Map<String, Object>> deals() {
    return (List<Map<String, Object>>) obj("loyalty").get("deals");
  }

  @SuppressWarnings("unchecked")
  List<Map<String, Object>> redeemables() {
    return (List<Map<String, Object>>) obj("loyalty").get("redeemables");
  }

  @SuppressWarnings("unchecked")
  Map<String, Object> redeemableItem(String id) {
    for (Map<String, Object> r : redeemables()) {
      for (Map<String, Object> it : (List<Map<String, Object>>) r.get("items")) if (id.equals(str(it.get("id")))) return it;
    }
    return null;
  }

  Map<String, Object> deal(String id) {
    return deals().stream().filter(d -> id.equals(str(d.get("id")))).findFirst().orElse(null);
  }

  Map<String, Object> offerView(Map<String, Object> o) {
    Map<String, Object> p = products.get(str(o.get("product")));
    return map("id", str(o.get("id")), "type", o.get("type"), "points", integer(o.get("points")), "amount", dbl(o.get("amount")),
        "expiredAt", integer(o.get("expiredAt")), "title", o.get("title"), "description", o.get("description"),
        "product", p == null ? null : productView(p, false));
  }

  List<Map<String, Object>> loyaltyDeals(Ctx c) {
    requireAuth(c);
    return deals().stream().map(this::offerView).collect(Collectors.toList());
  }

  @SuppressWarnings("unchecked")
  List<Map<String, Object>> loyaltyRedeemables(Ctx c) {
    requireAuth(c);
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> r : redeemables()) {
      out.add(map("id", str(r.get("id")), "title", r.get("title"), "points", integer(r.get("points")),
          "items", ((List<Map<String, Object>>) r.get("items")).stream().map(this::offerView).collect(Collectors.toList())));
    }
    return out;
  }

  // ---------------------------------------------------------------- content and settings

  int appVersion(int platformId, String version) {
    for (Map<String, Object> v : list("appVersions")) {
      if (intOr(v.get("platformId"), -1) != platformId) continue;
      if (compareVersions(version, str(v.get("minVersion"))) < 0) return 2;
      if (compareVersions(version, str(v.get("latestVersion"))) < 0) return 1;
      return 0;
    }
    return 0;
  }

  static int compareVersions(String a, String b) {
    String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
      int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
      if (p != q) return Integer.compare(p, q);
    }
    return 0;
  }

  List<Map<String, Object>> cms(List<Object> keys, int localeId) {
    Map<String, Map<String, Object>> out = new LinkedHashMap<>();
    for (int pass = 0; pass < 2; pass++) {
      for (Map<String, Object> item : list("cms")) {
        String key = str(item.get("key"));
        boolean wanted = keys == null || keys.contains(key);
        boolean locale = pass == 0 ? intOr(item.get("localeId"), 1) == localeId : intOr(item.get("localeId"), 1) == 1;
        if (wanted && locale && !out.containsKey(key)) out.put(key, map("key", key, "value", item.get("value")));
      }
    }
    return new ArrayList<>(out.values());
  }

  Map<String, Object> countries(Ctx c, String countryId) {
    List<Map<String, Object>> all = list("countries");
    String sel = blank(countryId) ? selectedCountry(c) : countryId;
    Map<String, Object> selected = all.stream().filter(x -> sel.equals(str(x.get("id")))).findFirst().orElse(all.get(0));
    return map("all", all, "selected", selected);
  }

  List<Map<String, Object>> siteSettings(Ctx c, List<Object> names, Boolean allCountries) {
    String country = selectedCountry(c);
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> s : siteSettings) {
      if (names != null && !names.contains(s.get("name"))) continue;
      Object cid = s.get("country_id");
      if (!Boolean.TRUE.equals(allCountries) && cid != null && !country.equals(str(cid))) continue;
      out.add(map("name", s.get("name"), "value", s.get("value"), "country_id", cid == null ? null : integer(cid)));
    }
    // The app reads the rows in turn and keeps the last value of each name: the selected country's rows go last.
    out.sort(Comparator.comparing(r -> r.get("country_id") != null && country.equals(str(r.get("country_id")))));
    return out;
  }

  Map<String, Object> currentLocation(Ctx c) {
    String country = selectedCountry(c);
    Map<String, Object> x = list("countries").stream().filter(k -> country.equals(str(k.get("id")))).findFirst().orElseThrow();
    return map("lat", dbl(x.get("lat")), "lng", dbl(x.get("lng")));
  }

  List<Map<String, Object>> presets(int productId, Integer storeId) {
    return list("presets").stream()
        .filter(p -> intOr(p.get("productId"), -1) == productId)
        .filter(p -> p.get("storeId") == null || (storeId != null && intOr(p.get("storeId"), -1) == storeId))
        .collect(Collectors.toList());
  }

  // ---------------------------------------------------------------- stores and menus

  ZonedDateTime storeNow(Map<String, Object> store) {
    return ZonedDateTime.now(ZoneId.of(str(store.getOrDefault("timezone", "UTC"))));
  }

  private static int minutes(String hhmm) {
    String[] p = hhmm.split(":");
    return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
  }

  boolean isOpenAt(Map<String, Object> store, LocalTime t) {
    if (Boolean.TRUE.equals(store.get("closed"))) return false;
    int o = minutes(str(store.get("open"))), c = minutes(str(store.get("close"))), m = t.getHour() * 60 + t.getMinute();
    if (c >= 24 * 60 && o == 0) return true;
    return c > o ? m >= o && m < c : m >= o || m < c;
  }

  boolean isOpen(Map<String, Object> store) {
    return isOpenAt(store, storeNow(store).toLocalTime());
  }

  private String hoursText(Map<String, Object> store) {
    if (Boolean.TRUE.equals(store.get("closed"))) return "Closed";
    String o = str(store.get("open")), c = str(store.get("close"));
    if (minutes(o) == 0 && minutes(c) >= 24 * 60) return "Open 24 hours";
    return LocalTime.of(minutes(o) / 60, minutes(o) % 60).format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) + " - "
        + LocalTime.of((minutes(c) / 60) % 24, minutes(c) % 60).format(DateTimeFormatter.ofPattern("h:mm a", Locale.US));
  }

  Map<String, Object> storeView(Map<String, Object> s, Double lat, Double lng) {
    boolean open = isOpen(s);
    boolean delivers = dbl(s.get("deliveryRadius")) > 0;
    List<Map<String, Object>> days = new ArrayList<>();
    for (String d : List.of("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")) {
      days.add(map("day", d, "hour", hoursText(s)));
    }
    List<Map<String, Object>> hours = new ArrayList<>(List.of(map("type", "pickup", "days", days)));
    if (delivers) hours.add(map("type", "delivery", "days", days));
    List<Map<String, Object>> pms = new ArrayList<>();
    @SuppressWarnings("unchecked") List<Object> ids = (List<Object>) s.get("paymentMethodIds");
    for (Object pmId : ids) {
      Map<String, Object> pm = paymentMethod(str(pmId));
      String page = HOSTED_PAGES.get(str(pmId));
      pms.add(map("id", str(s.get("id")) + "-" + str(pmId), "paymentMethodId", integer(pmId), "storeId", integer(s.get("id")),
          "active", true, "paymentMethod", pm, "iconUrlPath", "/icons/payment-" + str(pmId) + ".png",
          "isEmbeddedHtml", page != null, "embeddedLink", page == null ? null : baseUrl + "/payment-page/" + page + "?store=" + str(s.get("id"))));
    }
    Map<String, Object> m = map("id", str(s.get("id")), "name", s.get("name"), "address", s.get("address"), "phone", s.get("phone"),
        "lat", dbl(s.get("lat")), "lng", dbl(s.get("lng")), "distanceToStore", null, "storefrontImage", s.get("storefrontImage"),
        "inDeliveryRange", null, "boundary", s.get("boundary"),
        "status", Boolean.TRUE.equals(s.get("closed")) ? "closed" : open ? "open" : "closed_now",
        "note", s.get("note"), "isPickupOpen", open, "isDeliveryOpen", open && delivers, "hours", hours,
        "blurb", s.get("blurb"), "deliveryEstimate", s.get("deliveryEstimate"), "storePaymentMethods", pms);
    if (lat != null && lng != null) {
      double mi = miles(lat, lng, dbl(s.get("lat")), dbl(s.get("lng")));
      m.put("distanceToStore", String.format(Locale.US, "%.1f mi", mi));
      m.put("inDeliveryRange", delivers && mi <= dbl(s.get("deliveryRadius")));
      m.put("_miles", mi);
    }
    m.put("menuV2", null);
    return m;
  }

  Map<String, Object> paymentMethod(String id) {
    return list("paymentMethods").stream().filter(p -> id.equals(str(p.get("id")))).findFirst()
        .map(p -> map("id", str(p.get("id")), "title", p.get("title"))).orElse(null);
  }

  boolean isShippingStore(Map<String, Object> s) {
    return Boolean.TRUE.equals(s.get("shipping"));
  }

  Map<String, Object> store(String id) {
    Map<String, Object> s = stores.get(id);
    if (s == null) return null;
    Map<String, Object> v = storeView(s, null, null);
    v.put("menuV2", menuView(menu(s)));
    return v;
  }

  @SuppressWarnings("unchecked")
  List<Map<String, Object>> menu(Map<String, Object> store) {
    return (List<Map<String, Object>>) ((Map<String, Object>) seed.get("menus")).get(str(store.get("menu")));
  }

  @SuppressWarnings("unchecked")
  private List<Map<String, Object>> menuView(List<Map<String, Object>> cats) {
    List<Map<String, Object>> out = new ArrayList<>();
    if (cats == null) return out;
    for (Map<String, Object> c : cats) {
      List<Map<String, Object>> prods = new ArrayList<>();
      for (Object pid : (List<Object>) c.getOrDefault("products", List.of())) prods.add(productView(products.get(str(pid)), false));
      out.add(map("category", c.get("category"), "slug", c.get("slug"), "products", prods,
          "children", menuView((List<Map<String, Object>>) c.getOrDefault("children", List.of()))));
    }
    return out;
  }

  @SuppressWarnings("unchecked")
  Set<String> menuProductIds(Map<String, Object> store) {
    Set<String> ids = new LinkedHashSet<>();
    List<Map<String, Object>> todo = new ArrayList<>(menu(store));
    while (!todo.isEmpty()) {
      Map<String, Object> c = todo.remove(0);
      for (Object pid : (List<Object>) c.getOrDefault("products", List.of())) ids.add(str(pid));
      todo.addAll((List<Map<String, Object>>) c.getOrDefault("children", List.of()));
    }
    return ids;
  }

  @SuppressWarnings("unchecked")
  List<Map<String, Object>> groups(Map<String, Object> product) {
    return (List<Map<String, Object>>) product.getOrDefault("optionGroups", List.of());
  }

  @SuppressWarnings("unchecked")
  Map<String, Object> productView(Map<String, Object> p, boolean free) {
    List<Map<String, Object>> groups = new ArrayList<>();
    for (Map<String, Object> g : groups(p)) {
      List<Map<String, Object>> opts = new ArrayList<>();
      for (Object oid : (List<Object>) g.get("options")) {
        Map<String, Object> o = optionItems.get(str(oid));
        opts.add(map("id", str(o.get("id")), "title", o.get("title"), "image", "https://img.bakery.example/options/" + str(o.get("id")) + ".png",
            "price", dbl(o.get("price")), "shortDescription", o.get("shortDescription"), "calories", dbl(o.get("calories"))));
      }
      groups.add(map("id", str(g.get("id")), "price", dbl(g.get("price")), "header", g.get("header"), "groupId", str(g.get("groupId")),
          "maxOptions", integer(g.get("maxOptions")), "minOptions", integer(g.get("minOptions")), "groupTitle", g.get("groupTitle"),
          "optionGroupType", g.get("optionGroupType"), "options", opts));
    }
    String id = str(p.get("id"));
    return map("id", id, "title", p.get("title"), "description", p.get("description"), "price", free ? 0.0 : dbl(p.get("price")),
        "productCount", integer(p.get("productCount")), "productImageSmall", "https://img.bakery.example/products/" + id + ".png",
        "nutritionInfoLink", "https://bakery.example/nutrition/" + id, "hasAssortments", Boolean.TRUE.equals(p.get("box")),
        "categories", List.of(map("title", p.get("category"))), "options", groups);
  }

  Map<String, Object> product(Ctx c, String id, String redeemableId) {
    Map<String, Object> p = products.get(id);
    if (p == null) return null;
    if (!blank(redeemableId)) {
      Map<String, Object> offer = redeemableItem(redeemableId);
      if (offer == null) offer = deal(redeemableId);
      if (offer == null) throw ApiError.validation("redeemableId", "This reward does not exist.");
      if (!id.equals(str(offer.get("product")))) throw ApiError.validation("redeemableId", "This reward is not for this product.");
      return productView(p, true);
    }
    return productView(p, false);
  }

  // ---------------------------------------------------------------- search

  Map<String, Object> address(String externalId) {
    return list("addresses").stream().filter(a -> externalId.equals(str(a.get("externalId")))).findFirst().orElse(null);
  }

  static String oneLine(Map<String, Object> a) {
    return str(a.get("address1")) + ", " + str(a.get("city")) + ", " + str(a.get("state")) + " " + str(a.get("postcode"));
  }

  private List<Map<String, Object>> textMatches(String text, boolean dorms) {
    String[] words = text.toLowerCase(Locale.ROOT).split("[\\s,]+");
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> a : list("addresses")) {
      if (!dorms && a.get("dormId") != null) continue;
      String hay = (oneLine(a) + " " + str(a.get("country"))).toLowerCase(Locale.ROOT);
      boolean all = true;
      for (String w : words) if (!w.isEmpty() && !hay.contains(w)) all = false;
      if (all) out.add(a);
    }
    return out;
  }

  Map<String, Object> addressView(Map<String, Object> a) {
    if (a == null) return null;
    return map("address1", a.get("address1"), "address2", a.get("address2"), "city", a.get("city"), "state", a.get("state"),
        "postcode", a.get("postcode"), "country", a.get("country"), "lat", dbl(a.get("lat")), "lng", dbl(a.get("lng")),
        "countryId", integer(a.get("countryId")), "dormId", integer(a.get("dormId")));
  }

  Map<String, Object> nearestAddress(double lat, double lng, double maxMiles) {
    Map<String, Object> best = null;
    double bestD = maxMiles;
    for (Map<String, Object> a : list("addresses")) {
      double d = miles(lat, lng, dbl(a.get("lat")), dbl(a.get("lng")));
      if (d <= bestD) {
        bestD = d;
        best = a;
      }
    }
    return best;
  }

  Map<String, Object> deliveringStore(double lat, double lng) {
    Map<String, Object> best = null;
    double bestD = Double.MAX_VALUE;
    for (Map<String, Object> s : stores.values()) {
      if (isShippingStore(s) || Boolean.TRUE.equals(s.get("closed"))) continue;
      double d = miles(lat, lng, dbl(s.get("lat")), dbl(s.get("lng")));
      if (d <= dbl(s.get("deliveryRadius")) && d < bestD) {
        bestD = d;
        best = s;
      }
    }
    return best;
  }

  Map<String, Object> storeSearch(Map<String, Object> data) {
    Double lat = dbl(data.get("lat")), lng = dbl(data.get("lng"));
    Map<String, Object> found = null;
    String externalId = str(data.get("externalId")), custom = str(data.get("customAddress"));
    if (!blank(externalId)) {
      found = address(externalId);
      if (found == null) throw ApiError.validation("externalId", "We could not find that address.");
    } else if (!blank(custom)) {
      List<Map<String, Object>> m = textMatches(custom, true);
      if (m.isEmpty()) throw ApiError.validation("customAddress", "We could not find that address.");
      found = m.get(0);
    } else if (lat == null || lng == null) {
      throw ApiError.validation("lat", "A location (lat and lng, externalId or customAddress) is required.");
    }
    if (found != null) {
      lat = dbl(found.get("lat"));
      lng = dbl(found.get("lng"));
    } else {
      found = nearestAddress(lat, lng, 0.2);
    }
    String type = str(data.get("orderTypeId"));
    List<Map<String, Object>> result = new ArrayList<>();
    for (Map<String, Object> s : stores.values()) {
      if (isShippingStore(s)) continue;
      Map<String, Object> v = storeView(s, lat, lng);
      double mi = (Double) v.remove("_miles");
      if (String.valueOf(DELIVERY).equals(type) ? !Boolean.TRUE.equals(v.get("inDeliveryRange")) : mi > 50) continue;
      v.put("_miles", mi);
      result.add(v);
    }
    result.sort(Comparator.comparingDouble(v -> (Double) v.get("_miles")));
    result.forEach(v -> v.remove("_miles"));
    Map<String, Object> addr = null;
    if (found != null) {
      addr = map("address1", found.get("address1"), "address2", null, "city", found.get("city"), "state", found.get("state"),
          "postcode", found.get("postcode"), "lat", dbl(found.get("lat")), "lng", dbl(found.get("lng")),
          "countryId", integer(found.get("countryId")));
    }
    return map("lat", lat, "lng", lng, "address", addr, "stores", result);
  }

  List<Map<String, Object>> locationSearch(Map<String, Object> data) {
    String text = str(data.get("address"));
    Double lat = dbl(data.get("lat")), lng = dbl(data.get("lng"));
    boolean dorms = Boolean.TRUE.equals(data.get("showDorms"));
    String filter = str(data.get("filter"));
    List<Map<String, Object>> matches;
    if (!blank(text)) {
      matches = textMatches(text, dorms);
    } else if (lat != null && lng != null) {
      matches = new ArrayList<>(list("addresses"));
      if (!dorms) matches.removeIf(a -> a.get("dormId") != null);
    } else {
      throw ApiError.validation("address", "The address field is required.");
    }
    if ("dorms".equalsIgnoreCase(filter)) matches.removeIf(a -> a.get("dormId") == null);
    if (Boolean.TRUE.equals(data.get("fullyQualified"))) matches.removeIf(a -> !str(a.get("address1")).matches(".*\\d.*"));
    if (lat != null && lng != null) {
      final double la = lat, ln = lng;
      matches.sort(Comparator.comparingDouble(a -> miles(la, ln, dbl(a.get("lat")), dbl(a.get("lng")))));
    }
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> a : matches.subList(0, Math.min(5, matches.size()))) {
      // Only a dorm is tied to a store (the one delivering there); other addresses leave the stores to storeSearch.
      Map<String, Object> s = a.get("dormId") == null ? null : deliveringStore(dbl(a.get("lat")), dbl(a.get("lng")));
      out.add(map("id", str(a.get("externalId")), "address1", oneLine(a), "externalId", str(a.get("externalId")),
          "lat", dbl(a.get("lat")), "lng", dbl(a.get("lng")), "postalCodeValue", a.get("postcode"),
          "store", s == null ? null : storeView(s, dbl(a.get("lat")), dbl(a.get("lng"))), "addressDetails", addressView(a)));
    }
    return out;
  }

  // ---------------------------------------------------------------- carts

  Order orderForRead(Ctx c, String code) {
    Order o = orders.get(code == null ? "" : code.trim());
    if (o == null) throw ApiError.orderNotFound();
    if (o.customerId != null && c.customer != null && !o.customerId.equals(c.customer.id)) throw ApiError.orderNotFound();
    return o;
  }

  Order cartFor(Ctx c, String code) {
    Order o = orderForRead(c, code);
    if (o.status != CART) throw ApiError.orderCompleted();
    if (o.customerId == null && c.customer != null) o.customerId = c.customer.id;
    return o;
  }

  Map<String, Object> shippingMethod(String id) {
    return list("shippingMethods").stream().filter(m -> str(m.get("id")).equals(id)).findFirst().orElse(null);
  }

  private static Map<String, Object> addressFromInput(Map<String, Object> in) {
    if (in == null) return null;
    String a1 = str(in.get("address1"));
    if (blank(a1) && !blank(str(in.get("street")))) a1 = (blank(str(in.get("house"))) ? "" : str(in.get("house")) + " ") + str(in.get("street"));
    return map("address1", a1, "address2", in.get("address2"), "city", in.get("city"), "state", in.get("state"),
        "postcode", in.get("postcode"), "country", in.get("country"), "countryId", integer(in.get("countryId")),
        "lat", dbl(in.get("lat")), "lng", dbl(in.get("lng")), "dormId", integer(in.get("dormId")));
  }

  private void checkDeliveryAddress(Order o, Map<String, Object> addr) {
    if (addr == null || addr.get("lat") == null || addr.get("lng") == null) {
      throw ApiError.validation("address", "A delivery address with coordinates is required.");
    }
    Map<String, Object> s = stores.get(o.storeId);
    double mi = miles(dbl(addr.get("lat")), dbl(addr.get("lng")), dbl(s.get("lat")), dbl(s.get("lng")));
    if (mi > dbl(s.get("deliveryRadius"))) {
      throw new ApiError("This address is outside of the store's delivery area.").reason("OUT_OF_DELIVERY_RANGE")
          .field("address", "This address is outside of the store's delivery area.");
    }
  }

  Map<String, Object> createCart(Ctx c, Map<String, Object> data) {
    int type = intOr(data.get("orderTypeId"), -1);
    String storeId = str(data.get("storeId"));
    Order o = new Order();
    o.orderTypeId = type;
    o.address = addressFromInput(castMap(data.get("address")));
    if (type == SHIPPING) {
      if (!"1".equals(setting("shipping_active", selectedCountry(c)))) throw new ApiError("Shipping is not available.").reason("SHIPPING_DISABLED");
      Map<String, Object> s = stores.get(storeId);
      o.storeId = s != null && isShippingStore(s) ? storeId : str(seed.get("shippingStoreId"));
      Map<String, Object> m = shippingMethod(str(data.get("shippingMethod")));
      o.shippingMethodId = str((m == null ? list("shippingMethods").get(0) : m).get("id"));
    } else if (type == DELIVERY || type == PICKUP) {
      Map<String, Object> s = stores.get(storeId);
      if (s == null || isShippingStore(s)) throw ApiError.validation("storeId", "The selected store is invalid.");
      if (Boolean.TRUE.equals(s.get("closed"))) throw new ApiError("This store is currently closed.").reason("STORE_CLOSED");
      o.storeId = storeId;
      if (type == DELIVERY) {
        if (dbl(s.get("deliveryRadius")) <= 0) throw new ApiError("This store does not deliver.").reason("DELIVERY_UNAVAILABLE");
        checkDeliveryAddress(o, o.address);
      }
    } else {
      throw ApiError.validation("orderTypeId", "The selected order type is invalid.");
    }
    o.id = newId();
    do {
      o.code = randomCode(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
    } while (orders.containsKey(o.code));
    o.customerId = c.customer == null ? null : c.customer.id;
    o.createdAt = LocalDateTime.now();
    if (c.customer != null) {
      o.sender = map("firstName", c.customer.firstname, "lastName", c.customer.lastname, "phone", c.customer.telephone(), "email", c.customer.email);
    }
    orders.put(o.code, o);
    Double min = null;
    if (type == SHIPPING) min = dbl(shippingMethod(o.shippingMethodId).get("minAmount"));
    return map("code", o.code, "shippingMethodMinAmount", min);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> castMap(Object o) {
    return (Map<String, Object>) o;
  }

  @SuppressWarnings("unchecked")
  private List<Sel> buildSelections(Map<String, Object> product, List<Object> productOptions) {
    Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
    for (Map<String, Object> g : groups(product)) byId.put(str(g.get("id")), g);
    List<Sel> sels = new ArrayList<>();
    Map<String, Integer> counts = new HashMap<>();
    if (productOptions != null) {
      for (Object po : productOptions) {
        if (po == null) continue;
        Map<String, Object> m = (Map<String, Object>) po;
        String gid = str(m.get("groupOptionId"));
        Map<String, Object> g = byId.get(gid);
        if (g == null) {
          g = byId.values().stream().filter(x -> str(x.get("groupId")).equals(gid)).findFirst().orElse(null);
        }
        if (g == null) throw ApiError.validation("productOptions", "Option group " + gid + " does not belong to this product.");
        String groupId = str(g.get("id"));
        List<String> allowed = ((List<Object>) g.get("options")).stream().map(Backend::str).collect(Collectors.toList());
        for (Object pidObj : (List<Object>) m.getOrDefault("productIds", List.of())) {
          String pid = str(pidObj);
          if (!allowed.contains(pid)) throw ApiError.validation("productOptions", "Option " + pid + " is not available in " + g.get("groupTitle") + ".");
          Sel s = sels.stream().filter(x -> x.groupId.equals(groupId) && x.optionId.equals(pid)).findFirst().orElse(null);
          if (s == null) {
            s = new Sel();
            s.id = ++nextId;
            s.groupId = groupId;
            s.optionId = pid;
            sels.add(s);
          }
          s.qty++;
          counts.merge(groupId, 1, Integer::sum);
        }
      }
    }
    for (Map<String, Object> g : groups(product)) {
      int n = counts.getOrDefault(str(g.get("id")), 0);
      int min = intOr(g.get("minOptions"), 0), max = intOr(g.get("maxOptions"), 0);
      if (n < min) throw ApiError.validation("productOptions", "Choose at least " + min + " for " + g.get("groupTitle") + ".");
      if (max > 0 && n > max) throw ApiError.validation("productOptions", "Choose at most " + max + " for " + g.get("groupTitle") + ".");
    }
    return sels;
  }

  private Map<String, Object> productForCart(Order o, String productId) {
    Map<String, Object> p = products.get(productId);
    if (p == null || !menuProductIds(stores.get(o.storeId)).contains(productId)) {
      throw ApiError.validation("product", "This product is not available at this store.");
    }
    return p;
  }

  private static int quantity(Object q) {
    int n = intOr(q, 1);
    if (n < 1 || n > 99) throw ApiError.validation("quantity", "The quantity must be between 1 and 99.");
    return n;
  }

  private void attachOffer(Ctx c, Order o, Item it, Map<String, Object> data) {
    String redeemableId = str(data.get("redeemableId")), dealId = str(data.get("dealId"));
    if (blank(redeemableId) && blank(dealId)) return;
    Customer cu = requireAuth(c);
    Map<String, Object> offer = !blank(redeemableId) ? redeemableItem(redeemableId) : deal(dealId);
    if (offer == null) throw ApiError.validation(!blank(redeemableId) ? "redeemableId" : "dealId", "This reward does not exist.");
    if (!it.productId.equals(str(offer.get("product")))) throw ApiError.validation("product", "This reward is not for this product.");
    if (!blank(redeemableId)) it.redeemableId = redeemableId; else it.dealId = dealId;
    if (cu.points < reservedPoints(cu)) { // the reserved points already include this item
      it.redeemableId = null;
      it.dealId = null;
      throw new ApiError("You do not have enough points for this reward.").reason("NOT_ENOUGH_POINTS");
    }
  }

  int offerPoints(Item it) {
    Map<String, Object> offer = it.redeemableId != null ? redeemableItem(it.redeemableId) : it.dealId != null ? deal(it.dealId) : null;
    return offer == null ? 0 : intOr(offer.get("points"), 0);
  }

  @SuppressWarnings("unchecked")
  Map<String, Object> addProduct(Ctx c, String code, Map<String, Object> data) {
    Order o = cartFor(c, code);
    String productId = str(data.get("product"));
    if (blank(productId)) throw ApiError.validation("product", "The product field is required.");
    Map<String, Object> p = productForCart(o, productId);
    Item it = new Item();
    it.productId = productId;
    it.qty = quantity(data.get("quantity"));
    it.sels = buildSelections(p, (List<Object>) data.get("productOptions"));
    it.upsell = Boolean.TRUE.equals(data.get("isUpsale"));
    String replace = str(data.get("orderProductId"));
    Item old = blank(replace) ? null : o.items.stream().filter(x -> x.id.equals(replace)).findFirst().orElse(null);
    if (!blank(replace) && old == null) throw ApiError.validation("orderProductId", "This item is not in the cart.");
    if (old != null) o.items.remove(old);
    try {
      it.id = old != null ? old.id : newId();
      o.items.add(it);
      attachOffer(c, o, it, data);
    } catch (ApiError e) {
      o.items.remove(it);
      if (old != null) o.items.add(old);
      throw e;
    }
    return orderView(o);
  }

  @SuppressWarnings("unchecked")
  Map<String, Object> updateProduct(Ctx c, String code, Map<String, Object> data) {
    Order o = cartFor(c, code);
    String itemId = str(data.get("orderProductId"));
    Item it = o.items.stream().filter(x -> x.id.equals(itemId)).findFirst().orElse(null);
    if (it == null) throw ApiError.validation("orderProductId", "This item is not in the cart.");
    if (data.containsKey("quantity") && intOr(data.get("quantity"), 1) == 0) {
      o.items.remove(it);
      return orderView(o);
    }
    String productId = blank(str(data.get("product"))) ? it.productId : str(data.get("product"));
    Map<String, Object> p = productForCart(o, productId);
    int qty = data.containsKey("quantity") ? quantity(data.get("quantity")) : it.qty;
    List<Sel> sels = data.get("productOptions") != null || !productId.equals(it.productId)
        ? buildSelections(p, (List<Object>) data.get("productOptions")) : it.sels;
    if ((it.redeemableId != null || it.dealId != null) && (qty != it.qty || !productId.equals(it.productId))) {
      throw ApiError.validation("quantity", "A reward item can't be changed.");
    }
    it.productId = productId;
    it.qty = qty;
    it.sels = sels;
    return orderView(o);
  }

  Map<String, Object> removeItems(Ctx c, String code, List<Object> ids) {
    Order o = cartFor(c, code);
    Set<String> wanted = ids.stream().map(Backend::str).collect(Collectors.toSet());
    if (!o.items.removeIf(it -> wanted.contains(it.id))) throw ApiError.validation("data", "None of these items are in the cart.");
    return orderView(o);
  }

  Map<String, Object> coupon(String code) {
    return list("coupons").stream().filter(k -> str(k.get("code")).equalsIgnoreCase(code.trim())).findFirst().orElse(null);
  }

  Map<String, Object> addDiscount(Ctx c, String code, List<Object> couponIds) {
    Order o = cartFor(c, code);
    if (couponIds == null || couponIds.stream().allMatch(x -> blank(str(x)))) throw ApiError.validation("couponIds", "Enter a coupon code.");
    double subtotal = subtotal(o);
    for (Object x : couponIds) {
      if (blank(str(x))) continue;
      Map<String, Object> k = coupon(str(x));
      String msg = "The coupon code " + str(x).trim() + " is not valid.";
      if (k == null || !Boolean.TRUE.equals(k.get("active"))) throw new ApiError(msg).reason("INVALID_COUPON").field("couponIds", msg);
      if (subtotal < dbl(k.get("minSubtotal"))) {
        String m2 = String.format(Locale.US, "The coupon code %s needs a subtotal of at least $%.2f.", k.get("code"), dbl(k.get("minSubtotal")));
        throw new ApiError(m2).reason("COUPON_MINIMUM_NOT_MET").field("couponIds", m2);
      }
      if (!o.coupons.contains(str(k.get("code")))) o.coupons.add(str(k.get("code")));
    }
    return orderView(o);
  }

  Map<String, Object> removeDiscount(Ctx c, String code, List<Object> couponIds) {
    Order o = cartFor(c, code);
    if (couponIds == null || couponIds.isEmpty()) {
      o.coupons.clear();
    } else {
      for (Object x : couponIds) if (x != null) o.coupons.removeIf(k -> k.equalsIgnoreCase(str(x).trim()));
    }
    return orderView(o);
  }

  /** What a placed order lets its customer change until it is completed (the order detail's form). */
  static final Set<String> PLACED_ORDER_DETAILS = Set.of("deliveryTime", "comment", "includeSpoon", "shippingAddress2",
      "telephone", "firstname", "lastname", "email");

  @SuppressWarnings("unchecked")
  Map<String, Object> updateOrder(Ctx c, String code, Map<String, Object> d) {
    Order placed = orderForRead(c, code);
    boolean detailsOnly = d.entrySet().stream().allMatch(e -> e.getValue() == null || PLACED_ORDER_DETAILS.contains(e.getKey()));
    if (placed.status != CART && (placed.status >= COMPLETED || placed.cancelled || !detailsOnly)) throw ApiError.orderCompleted();
    Order o = placed.status == CART ? cartFor(c, code) : placed;
    if (d.containsKey("shippingMethod") && d.get("shippingMethod") != null) {
      if (o.orderTypeId != SHIPPING) throw ApiError.validation("shippingMethod", "Only shipping orders have a shipping method.");
      if (shippingMethod(str(d.get("shippingMethod"))) == null) throw ApiError.validation("shippingMethod", "The selected shipping method is invalid.");
      o.shippingMethodId = str(d.get("shippingMethod"));
    }
    if (!blank(str(d.get("shippingAddressExternalId")))) {
      Map<String, Object> a = address(str(d.get("shippingAddressExternalId")));
      if (a == null) throw ApiError.validation("shippingAddressExternalId", "We could not find that address.");
      if (o.orderTypeId == DELIVERY) checkDeliveryAddress(o, a);
      o.address = addressView(a);
    }
    if (d.get("address") != null) {
      Map<String, Object> a = addressFromInput((Map<String, Object>) d.get("address"));
      if (o.orderTypeId == DELIVERY) checkDeliveryAddress(o, a);
      o.address = a;
    }
    if (d.containsKey("useCookieDough") && d.get("useCookieDough") != null) {
      boolean on = (Boolean) d.get("useCookieDough");
      if (on) {
        Customer cu = requireAuth(c);
        if (rewardDollars(cu) <= 0) throw new ApiError("You have no Cookie Dough to use yet.").reason("NO_REWARDS");
      }
      o.useCookieDough = on;
    }
    if (d.containsKey("deliveryTime")) o.deliveryTime = deliveryTime(str(d.get("deliveryTime")));
    if (d.containsKey("includeSpoon") && d.get("includeSpoon") != null) o.includeSpoon = (Boolean) d.get("includeSpoon");
    if (d.containsKey("comment")) o.comment = nz(str(d.get("comment")));
    if (d.containsKey("shippingAddress2")) o.shippingAddress2 = str(d.get("shippingAddress2"));
    if (d.containsKey("isGift") && d.get("isGift") != null) o.isGift = (Boolean) d.get("isGift");
    if (d.containsKey("tip") && d.get("tip") != null) {
      double tip = dbl(d.get("tip"));
      if (tip < 0) throw ApiError.validation("tip", "The tip can't be negative.");
      o.tip = round2(tip);
    }
    if (d.get("couponIds") != null) addDiscount(c, code, (List<Object>) d.get("couponIds"));
    Map<String, Object> sender = o.sender == null ? map("firstName", null, "lastName", null, "phone", null, "email", null) : o.sender;
    if (d.containsKey("firstname")) sender.put("firstName", d.get("firstname"));
    if (d.containsKey("lastname")) sender.put("lastName", d.get("lastname"));
    if (d.containsKey("email")) sender.put("email", d.get("email"));
    if (d.containsKey("telephone")) (o.recipient != null ? o.recipient : sender).put("phone", d.get("telephone"));
    if (sender.values().stream().anyMatch(Objects::nonNull)) o.sender = sender;
    return orderView(o);
  }

  static String deliveryTime(String raw) {
    if (blank(raw) || raw.toUpperCase(Locale.ROOT).contains("ASAP") || raw.startsWith("0000")) return ASAP;
    String t = raw.trim().replace('T', ' ');
    if (t.length() >= 19) t = t.substring(0, 19);
    try {
      LocalDateTime parsed = LocalDateTime.parse(t, TS);
      // The app keeps "as soon as possible" as Date(0): the epoch in the device's zone, 1969-12-31 or 1970-01-01.
      if (parsed.isBefore(LocalDateTime.of(1970, 1, 2, 0, 0))) return ASAP;
      return parsed.format(TS);
    } catch (RuntimeException e) {
      throw ApiError.validation("deliveryTime", "The delivery time must look like yyyy-MM-dd HH:mm:ss.");
    }
  }

  List<Map<String, Object>> shippingOptions(Ctx c, String zipcode, String code) {
    Order o = orderForRead(c, code);
    String z = zipcode == null ? "" : zipcode.trim();
    // The Canadian pattern accepts any letters, though Canadian postal codes never use D, F, I, O,
    // Q or U, and the US pattern takes any five digits, assigned or not.
    if (!z.matches("\\d{5}(-\\d{4})?") && !z.toUpperCase(Locale.ROOT).matches("[A-Z]\\d[A-Z] ?\\d[A-Z]\\d")) {
      throw ApiError.validation("zipcode", "The zip code is invalid.");
    }
    o.zipcode = z;
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> m : list("shippingMethods")) {
      LocalDate day = LocalDate.now();
      int left = intOr(m.get("days"), 3);
      while (left > 0) {
        day = day.plusDays(1);
        if (day.getDayOfWeek().getValue() < 6) left--;
      }
      out.add(map("shippingMethodId", str(m.get("id")), "class", m.get("class"), "deliveryDate", day.toString(), "cost", dbl(m.get("cost"))));
    }
    return out;
  }

  List<Map<String, Object>> storeHours(Ctx c, String code, String date) {
    Order o = orderForRead(c, code);
    Map<String, Object> s = stores.get(o.storeId);
    ZonedDateTime now = storeNow(s);
    LocalDate start;
    try {
      start = LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
    } catch (RuntimeException e) {
      throw ApiError.validation("date", "The date must look like yyyy-MM-dd.");
    }
    List<Map<String, Object>> out = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      LocalDate day = start.plusDays(i);
      List<String> hours = new ArrayList<>();
      if (day.isBefore(now.toLocalDate())) {
        out.add(map("date", day.toString(), "hours", hours, "holiday", false, "message", "This day has passed."));
        continue;
      }
      boolean today = day.equals(now.toLocalDate());
      if (today && isOpen(s) && o.orderTypeId != SHIPPING) hours.add("ASAP");
      LocalDateTime from = today ? now.toLocalDateTime().plusMinutes(30) : day.atStartOfDay();
      for (LocalDateTime t = day.atStartOfDay(); t.toLocalDate().equals(day); t = t.plusMinutes(30)) {
        if (!t.isBefore(from) && isOpenAt(s, t.toLocalTime())) hours.add(t.format(SLOT));
      }
      out.add(map("date", day.toString(), "hours", hours, "holiday", false, "message", hours.isEmpty() ? "Closed" : null));
    }
    return out;
  }

  // ---------------------------------------------------------------- totals

  double unitPrice(Item it) {
    if (it.redeemableId != null || it.dealId != null) return 0;
    Map<String, Object> p = products.get(it.productId);
    double price = dbl(p.get("price"));
    Set<String> groupsUsed = new LinkedHashSet<>();
    for (Sel s : it.sels) {
      price += dbl(optionItems.get(s.optionId).get("price")) * s.qty;
      groupsUsed.add(s.groupId);
    }
    for (Map<String, Object> g : groups(p)) if (groupsUsed.contains(str(g.get("id")))) price += dbl(g.get("price"));
    return round2(price);
  }

  double subtotal(Order o) {
    double s = 0;
    for (Item it : o.items) s += unitPrice(it) * it.qty;
    return round2(s);
  }

  /** All money figures of an order, computed from its current contents. */
  Map<String, Object> totals(Order o) {
    double subtotal = subtotal(o);
    List<Map<String, Object>> discounts = new ArrayList<>();
    double couponTotal = 0;
    for (String code : o.coupons) {
      Map<String, Object> k = coupon(code);
      if (k == null || subtotal < dbl(k.get("minSubtotal"))) continue;
      double v = "percent".equals(k.get("type")) ? round2(subtotal * dbl(k.get("amount")) / 100.0) : Math.min(dbl(k.get("amount")), subtotal);
      v = Math.min(v, subtotal - couponTotal);
      couponTotal = round2(couponTotal + v);
      discounts.add(map("title", k.get("code"), "value", v));
    }
    double cookieDough = 0;
    Customer cu = o.customerId == null ? null : customers.get(o.customerId);
    if (o.useCookieDough && cu != null) {
      double available = o.status == CART ? rewardDollars(cu) : o.pointsSpent / (double) rewardEvery() * rewardValue();
      cookieDough = round2(Math.min(available, subtotal - couponTotal));
      if (cookieDough > 0) discounts.add(map("title", "Cookie Dough", "value", cookieDough));
    }
    double taxable = round2(Math.max(0, subtotal - couponTotal - cookieDough));
    double tax = round2(taxable * dbl(seed.get("taxRate")));
    double fee = 0;
    String feeTitle = null;
    if (o.orderTypeId == DELIVERY) {
      fee = dbl(seed.get("deliveryFee"));
      feeTitle = "Delivery";
    } else if (o.orderTypeId == SHIPPING && o.shippingMethodId != null) {
      fee = dbl(shippingMethod(o.shippingMethodId).get("cost"));
      feeTitle = "Shipping";
    }
    if (o.items.isEmpty()) fee = 0;
    double total = round2(taxable + tax + fee + o.tip);
    List<Map<String, Object>> rows = new ArrayList<>();
    rows.add(map("title", "Sub Total", "value", subtotal));
    if (couponTotal > 0) rows.add(map("title", "Coupons", "value", couponTotal));
    if (cookieDough > 0) rows.add(map("title", "Cookie Dough", "value", cookieDough));
    rows.add(map("title", "Tax", "value", tax));
    if (feeTitle != null) rows.add(map("title", feeTitle, "value", round2(fee)));
    // Delivery orders carry a Tip row from the start: the delivery checkout changes the tip in it.
    if (o.orderTypeId == DELIVERY || o.tip > 0) rows.add(map("title", "Tip", "value", o.tip));
    rows.add(map("title", "Total", "value", total));
    return map("subtotal", subtotal, "couponTotal", couponTotal, "cookieDough", cookieDough, "taxable", taxable, "tax", tax,
        "fee", fee, "total", total, "priceWithTax", round2(taxable + tax), "rows", rows, "discounts", discounts);
  }

  // ---------------------------------------------------------------- order views

  @SuppressWarnings("unchecked")
  Map<String, Object> orderView(Order o) {
    Map<String, Object> t = totals(o);
    Map<String, Object> store = stores.get(o.storeId);
    List<Map<String, Object>> items = new ArrayList<>();
    List<Map<String, Object>> redeemed = new ArrayList<>();
    for (Item it : o.items) {
      Map<String, Object> p = products.get(it.productId);
      List<Map<String, Object>> sels = new ArrayList<>();
      for (Sel s : it.sels) {
        Map<String, Object> g = groups(p).stream().filter(x -> str(x.get("id")).equals(s.groupId)).findFirst().orElseThrow();
        Map<String, Object> opt = optionItems.get(s.optionId);
        sels.add(map("id", s.id, "title", opt.get("title"), "quantity", s.qty, "groupOptionId", integer(s.groupId),
            "options", map("id", s.groupId, "price", dbl(g.get("price"))), "productOption", map("id", s.optionId, "price", dbl(opt.get("price")))));
      }
      Map<String, Object> box = Boolean.TRUE.equals(p.get("box")) ? map("id", integer(p.get("id")), "title", p.get("title"), "price", dbl(p.get("price"))) : null;
      items.add(map("id", it.id, "quantity", it.qty, "price", unitPrice(it), "product", productView(p, false), "boxOptions", box, "productOptions", sels));
      if (it.redeemableId != null || it.dealId != null) {
        redeemed.add(map("order_product_id", it.id, "external_id", it.redeemableId != null ? it.redeemableId : it.dealId, "points", offerPoints(it) * it.qty));
      }
    }
    List<Map<String, Object>> upsell = new ArrayList<>();
    Set<String> inCart = o.items.stream().map(i -> i.productId).collect(Collectors.toSet());
    Set<String> onMenu = menuProductIds(store);
    for (Object id : (List<Object>) seed.get("upsellProductIds")) {
      if (!inCart.contains(str(id)) && onMenu.contains(str(id))) upsell.add(productView(products.get(str(id)), false));
    }
    Customer cu = o.customerId == null ? null : customers.get(o.customerId);
    Map<String, Object> sm = o.shippingMethodId == null ? null : shippingMethod(o.shippingMethodId);
    boolean driver = o.orderTypeId == DELIVERY && (o.status == DRIVER_ASSIGNED || o.status == OUT_FOR_DELIVERY || o.status == COMPLETED);
    String estimate = o.orderTypeId == PICKUP ? "15-20 min" : sm != null ? sm.get("days") + " business days" : str(store.get("deliveryEstimate"));
    return map("id", o.id, "code", o.code, "trackingID", o.trackingID, "deliveryTime", o.deliveryTime, "deliveryEstimate", estimate,
        "createdAt", o.createdAt.format(TS), "useCookieDough", o.useCookieDough, "upsellProducts", upsell, "isGift", o.isGift,
        "paymentMethod", o.paymentMethodId == null ? null : paymentMethod(o.paymentMethodId), "comment", o.comment,
        "sender", o.sender, "recipient", o.recipient != null || o.sender == null ? o.recipient
            : map("firstName", o.sender.get("firstName"), "lastName", o.sender.get("lastName"), "phone", o.sender.get("phone"), "email", null),
        "customer", cu == null ? null : customerView(cu), "items", items,
        "discounts", t.get("discounts"), "tax", t.get("tax"), "total", t.get("total"), "priceWithTax", t.get("priceWithTax"),
        "totals", t.get("rows"), "orderRedeemables", redeemed, "orderTypeId", o.orderTypeId,
        "shippingMethod", sm == null ? null : map("id", str(sm.get("id")), "title", sm.get("title")),
        "shippingAddress2", o.shippingAddress2, "shippingAddress", o.address, "store", storeView(store, null, null),
        "status", map("status", o.status), "includeSpoon", o.includeSpoon,
        "deliveryStatus", driver ? map("driverName", "Sam D.") : null, "isCancelled", o.cancelled, "loyaltyPoints", o.loyaltyPoints);
  }

  private List<Order> placedOrders(String customerId) {
    List<Order> out = new ArrayList<>();
    for (Order o : orders.values()) if (o.status != CART && customerId.equals(o.customerId)) out.add(o);
    out.sort(Comparator.comparing((Order o) -> o.createdAt).thenComparing(o -> Integer.parseInt(o.id)).reversed());
    return out;
  }

  Map<String, Object> ordersPage(String customerId, boolean active, Map<String, Object> orderBy, Map<String, Object> pagination) {
    List<Order> all = placedOrders(customerId).stream()
        .filter(o -> active == (o.status < COMPLETED && !o.cancelled)).collect(Collectors.toList());
    if (orderBy != null && "ASC".equalsIgnoreCase(str(orderBy.get("order")))) java.util.Collections.reverse(all);
    int limit = pagination == null ? 15 : intOr(pagination.get("limit"), 15);
    int offset = pagination == null ? 0 : Math.max(0, intOr(pagination.get("offset"), 0));
    if (limit <= 0) limit = 15;
    List<Map<String, Object>> page = all.stream().skip(offset).limit(limit).map(this::orderView).collect(Collectors.toList());
    int pages = (int) Math.ceil(all.size() / (double) limit);
    return map("totalCount", all.size(), "totalPages", pages, "orders", page);
  }

  List<Map<String, Object>> recentOrders(String customerId, List<Object> orderBy, Boolean first) {
    List<Order> all = placedOrders(customerId);
    if (orderBy != null && !orderBy.isEmpty() && "ASC".equals(str(castMap(orderBy.get(0)).get("order")))) java.util.Collections.reverse(all);
    if (Boolean.TRUE.equals(first) && all.size() > 1) all = all.subList(0, 1);
    return all.stream().map(this::orderView).collect(Collectors.toList());
  }

  List<Map<String, Object>> recentAddresses(String customerId) {
    Customer cu = customers.get(customerId);
    return cu == null ? List.of() : cu.recentAddresses;
  }

  List<Map<String, Object>> orderAgain(String customerId) {
    Set<String> ids = new LinkedHashSet<>();
    for (Order o : placedOrders(customerId)) for (Item it : o.items) ids.add(it.productId);
    return ids.stream().limit(6).map(id -> productView(products.get(id), false)).collect(Collectors.toList());
  }

  Map<String, Object> orderTracker(String trackingID) {
    for (Order o : orders.values()) if (trackingID != null && trackingID.equals(o.trackingID)) return orderView(o);
    return null;
  }

  Map<String, Object> driverLocation(String orderId) {
    Order o = orders.get(orderId);
    if (o == null) o = orders.values().stream().filter(x -> x.id.equals(orderId)).findFirst().orElse(null);
    if (o == null) throw ApiError.orderNotFound();
    Map<String, Object> s = stores.get(o.storeId);
    if (o.orderTypeId != DELIVERY || o.address == null || (o.status != DRIVER_ASSIGNED && o.status != OUT_FOR_DELIVERY)) {
      return map("lat", null, "lng", null, "status", o.status);
    }
    double f = o.status == DRIVER_ASSIGNED ? 0.0 : 0.5;
    double lat = dbl(s.get("lat")) + (dbl(o.address.get("lat")) - dbl(s.get("lat"))) * f;
    double lng = dbl(s.get("lng")) + (dbl(o.address.get("lng")) - dbl(s.get("lng"))) * f;
    return map("lat", lat, "lng", lng, "status", o.status);
  }

  // ---------------------------------------------------------------- checkout

  @SuppressWarnings("unchecked")
  boolean completeOrder(Ctx c, Map<String, Object> a) {
    Order o = cartFor(c, str(a.get("orderCode")));
    Customer cu = o.customerId == null ? null : customers.get(o.customerId);
    if (o.items.isEmpty()) throw new ApiError("Your cart is empty.").reason("EMPTY_CART");
    Map<String, Object> store = stores.get(o.storeId);
    String when = a.containsKey("deliveryTime") ? deliveryTime(str(a.get("deliveryTime"))) : o.deliveryTime;
    if (Boolean.TRUE.equals(store.get("closed")) || (ASAP.equals(when) && !isOpen(store))) {
      throw new ApiError("The store is closed right now. Please choose a later time.").reason("STORE_CLOSED");
    }
    if (o.orderTypeId == DELIVERY) checkDeliveryAddress(o, o.address);
    if (o.orderTypeId == SHIPPING) {
      if (o.address == null || blank(str(o.address.get("address1")))) throw ApiError.validation("address", "A shipping address is required.");
      double min = dbl(shippingMethod(o.shippingMethodId).get("minAmount"));
      if (subtotal(o) < min) {
        throw new ApiError(String.format(Locale.US, "Shipping orders need a subtotal of at least $%.2f.", min)).reason("MINIMUM_NOT_MET");
      }
    }
    Map<String, Object> contact = new LinkedHashMap<>((Map<String, Object>) a.get("contact"));
    String phone = str(contact.get("phone"));
    if (blank(phone) && !blank(str(contact.get("phonePhone")))) phone = nz(str(contact.get("prefixPhone"))) + str(contact.get("phonePhone"));
    if (cu != null) {
      contact.putIfAbsent("firstName", cu.firstname);
      if (blank(str(contact.get("firstName")))) contact.put("firstName", cu.firstname);
      if (blank(str(contact.get("lastName")))) contact.put("lastName", cu.lastname);
      if (blank(str(contact.get("email")))) contact.put("email", cu.email);
      if (blank(phone) && cu.phone != null) phone = nz(cu.prefix) + " " + cu.phone; // as the app's checkout sends it
    }
    ApiError invalid = new ApiError("Validation failed for the field [completeOrderV2].");
    if (blank(str(contact.get("firstName")))) invalid.field("contact.firstName", "The first name field is required.");
    if (blank(str(contact.get("lastName")))) invalid.field("contact.lastName", "The last name field is required.");
    String email = str(contact.get("email"));
    if (blank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) invalid.field("contact.email", "The email must be a valid email address.");
    if (digits(phone).length() < 7) invalid.field("contact.phone", "The phone field is required.");
    Map<String, Object> pc = (Map<String, Object>) a.get("paymentCredential");
    if (pc == null) invalid.field("paymentCredential", "A payment method is required.");
    if (invalid.extensions.containsKey("validation")) throw invalid;
    String pm = str(pc.get("paymentMethodId"));
    if (!((List<Object>) store.get("paymentMethodIds")).stream().map(Backend::str).toList().contains(pm)) {
      throw ApiError.validation("paymentCredential.paymentMethodId", "This payment method is not accepted for this order.");
    }
    // Cash needs nothing; every card-type method has its credential checked.
    Map<String, Object> card = switch (pm) {
      case "1" -> null;
      case "2" -> chargeCard(c, o, pc);
      case "6", "7" -> chargeHostedPage(c, o, pm, pc);
      default -> throw new ApiError("This payment method can't be charged.").reason("PAYMENT_METHOD_UNAVAILABLE");
    };
    // loyalty: points for rewards in the cart and for Cookie Dough are spent, points for the paid amount are earned
    Map<String, Object> t = totals(o);
    int spend = 0;
    for (Item it : o.items) spend += offerPoints(it) * it.qty;
    double dough = (Double) t.get("cookieDough");
    int doughPoints = (int) Math.ceil(dough / rewardValue() - 1e-9) * rewardEvery();
    if (cu != null) {
      if (cu.points < spend + doughPoints) throw new ApiError("You do not have enough points for this order.").reason("NOT_ENOUGH_POINTS");
      o.pointsSpent = doughPoints;
      o.loyaltyPoints = (int) Math.floor((Double) t.get("taxable") * dbl(obj("loyalty").get("pointsPerDollar")));
      cu.points = cu.points - spend - doughPoints + o.loyaltyPoints;
    } else if (spend > 0 || dough > 0) {
      throw ApiError.unauthenticated();
    }
    if (a.get("tip") != null) {
      if (dbl(a.get("tip")) < 0) throw ApiError.validation("tip", "The tip can't be negative.");
      o.tip = round2(dbl(a.get("tip")));
    }
    o.deliveryTime = when;
    if (a.containsKey("comment")) o.comment = nz(str(a.get("comment")));
    if (a.get("includeSpoon") != null) o.includeSpoon = (Boolean) a.get("includeSpoon");
    if (a.containsKey("address2")) o.shippingAddress2 = str(a.get("address2"));
    Map<String, Object> rcp = (Map<String, Object>) a.get("recipient");
    if (rcp != null) {
      o.isGift = true;
      o.recipient = map("firstName", rcp.get("firstName"), "lastName", rcp.get("lastName"), "phone", rcp.get("phone"), "email", null);
      if (!blank(str(rcp.get("message")))) o.comment = str(rcp.get("message"));
    }
    List<Object> subs = (List<Object>) a.get("subscriptionIds");
    if (cu != null && subs != null) for (Object s : subs) if (s != null) cu.subscriptions.put(str(s), true);
    o.sender = map("firstName", contact.get("firstName"), "lastName", contact.get("lastName"), "phone", phone, "email", email);
    o.card = card;
    if (card != null && card.get("sessionKey") != null) paymentSessions.get(str(card.get("sessionKey"))).used = true;
    o.paymentMethodId = pm;
    o.trackingID = randomCode(24, "abcdef0123456789");
    o.createdAt = LocalDateTime.now();
    // The app's order cards know no received status: a placed order is being prepared.
    o.status = PREPARING;
    if (cu != null && o.address != null && o.orderTypeId != PICKUP) {
      String a1 = str(o.address.get("address1"));
      cu.recentAddresses.removeIf(r -> Objects.equals(a1, castMap(r.get("address")).get("address1")));
      cu.recentAddresses.add(0, map("address", o.address, "store", storeView(store, null, null)));
      if (cu.recentAddresses.size() > 5) cu.recentAddresses.remove(5);
    }
    return true;
  }

  private Map<String, Object> chargeCard(Ctx c, Order o, Map<String, Object> pc) {
    String cred = str(pc.get("credential"));
    if (blank(cred)) throw ApiError.validation("paymentCredential.credential", "Card details are required.");
    Customer cu = c.customer;
    if (cu != null) {
      for (Map<String, Object> saved : cu.cards) {
        if (cred.equals(saved.get("id")) || cred.equals(saved.get("transactionId"))) return saved;
      }
    }
    String number = digits(cred);
    String last4;
    // No payment service is called. A credential starting tok_ passes with last four 4242,
    // whatever card it names. A typed number passes on its testCards rule or the Luhn check alone,
    // whereas a real charge is approved or declined by the card's issuer.
    if (cred.startsWith("tok_")) {
      last4 = "4242";
    } else if (number.length() >= 12 && number.length() == cred.replaceAll("[\\s-]", "").length()) {
      @SuppressWarnings("unchecked") String rule = ((Map<String, String>) seed.get("testCards")).get(number);
      if ("decline".equals(rule)) throw new ApiError("Your card was declined.").reason("PAYMENT_DECLINED");
      if (rule == null && !luhn(number)) throw ApiError.validation("paymentCredential.credential", "The card number is invalid.");
      last4 = number.substring(number.length() - 4);
    } else {
      throw new ApiError("This card could not be found.").reason("CARD_NOT_FOUND");
    }
    @SuppressWarnings("unchecked") Map<String, Object> data = (Map<String, Object>) pc.get("data");
    String exp = data == null || blank(str(data.get("expirationDate"))) ? "12/30" : str(data.get("expirationDate"));
    // The brand comes from the first digit only. Every number starting 3 reads as amex, though
    // amex numbers start 34 or 37, and mastercard numbers in the 2221 to 2720 range fall through
    // to card.
    String type = number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard" : number.startsWith("3") ? "amex" : "card";
    Map<String, Object> card = map("id", "c" + newId(), "transactionId", "tok_" + randomCode(16, "abcdef0123456789"), "last4", last4,
        "exp", exp, "cardType", type, "favorite", false, "storeId", o.storeId);
    if (cu != null && Boolean.TRUE.equals(pc.get("saveCredentials"))) cu.cards.add(card);
    return card;
  }

  /**
   * A web payment method: the card was handed to the payment service on its hosted page, whose session
   * must be paid there; or a card saved from such a page.
   */
  @SuppressWarnings("unchecked")
  private Map<String, Object> chargeHostedPage(Ctx c, Order o, String pm, Map<String, Object> pc) {
    Customer cu = c.customer;
    String cred = str(pc.get("credential"));
    if (cu != null && !blank(cred)) {
      for (Map<String, Object> saved : cu.cards) {
        if (pm.equals(str(saved.get("paymentMethodId"))) && (cred.equals(saved.get("id")) || cred.equals(saved.get("transactionId")))) return saved;
      }
    }
    List<Object> keys = (List<Object>) pc.get("credentials");
    String sessionKey = str(pc.get("sessionKey"));
    if (blank(sessionKey) || keys == null || keys.isEmpty()) {
      throw ApiError.validation("paymentCredential.credentials", "Card details are required.");
    }
    PaymentSession ps = paymentSessions.get(sessionKey);
    if (ps == null || ps.used || !ps.paid || !pm.equals(ps.paymentMethodId) || !o.storeId.equals(ps.storeId)) {
      throw new ApiError("Your payment was declined.").reason("PAYMENT_DECLINED");
    }
    Map<String, Object> data = (Map<String, Object>) pc.get("data");
    String number = digits(str(pc.get("summary"))), issuer = str(pc.get("issuer"));
    Map<String, Object> card = map("id", "c" + newId(), "transactionId", "tok_" + randomCode(16, "abcdef0123456789"),
        "last4", number.length() > 4 ? number.substring(number.length() - 4) : number,
        "exp", data == null ? null : str(data.get("expirationDate")), "cardType", blank(issuer) ? "card" : issuer.toLowerCase(Locale.ROOT),
        "favorite", false, "storeId", o.storeId, "paymentMethodId", pm, "sessionKey", sessionKey);
    if (cu != null && Boolean.TRUE.equals(pc.get("saveCredentials"))) cu.cards.add(card);
    return card;
  }

  /** The hosted page of a store's web payment method, opening a new unpaid session; null when the store has no such method. */
  String paymentPage(String page, String storeId) {
    Map<String, Object> s = stores.get(storeId == null ? "" : storeId);
    String pm = HOSTED_PAGES.entrySet().stream().filter(e -> e.getValue().equals(page)).map(Map.Entry::getKey).findFirst().orElse(null);
    @SuppressWarnings("unchecked") List<Object> ids = s == null ? List.of() : (List<Object>) s.get("paymentMethodIds");
    if (pm == null || ids.stream().map(Backend::str).noneMatch(pm::equals)) return null;
    PaymentSession ps = new PaymentSession();
    ps.key = randomCode(32, "abcdef0123456789");
    ps.storeId = storeId;
    ps.paymentMethodId = pm;
    paymentSessions.put(ps.key, ps);
    // The page carries only an empty payment-fields div and no script, so nothing done on it
    // collects a card or marks the session paid, unlike a payment service's hosted page, which
    // takes the card itself.
    return "<!doctype html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
        + "<title>" + paymentMethod(pm).get("title") + "</title></head>\n<body><form id=\"payment-form\" data-session-key=\"" + ps.key
        + "\" data-payment-method-id=\"" + pm + "\" data-store-id=\"" + storeId + "\"><div id=\"payment-fields\"></div></form></body></html>\n";
  }

  static boolean luhn(String n) {
    int sum = 0;
    for (int i = 0; i < n.length(); i++) {
      int d = n.charAt(n.length() - 1 - i) - '0';
      if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
      sum += d;
    }
    return sum % 10 == 0;
  }

  boolean submitExperience(Ctx c, Map<String, Object> d) {
    Order o = orderForRead(c, str(d.get("orderCode")));
    if (o.status == CART) throw ApiError.validation("orderCode", "Only placed orders can be rated.");
    int rating = intOr(d.get("rating"), 0);
    if (rating < 1 || rating > 5) throw ApiError.validation("rating", "The rating must be between 1 and 5.");
    o.rating = rating;
    o.experience = str(d.get("comment"));
    return true;
  }

  boolean orderEvent(Ctx c, String name, String code, Map<String, Object> props) {
    orderForRead(c, code);
    if (blank(name)) throw ApiError.validation("eventName", "The event name is required.");
    events.add(map("eventName", name, "orderCode", code, "eventProperties", props));
    return true;
  }

  /** Moves a placed order one step on: received, preparing, (driver assigned, out for delivery,) completed. */
  int advance(String code) {
    Order o = orders.get(code);
    if (o == null || o.status == CART || o.status == COMPLETED) return o == null ? -1 : o.status;
    if (o.status == PREPARING && o.orderTypeId != DELIVERY) o.status = COMPLETED;
    else o.status++;
    return o.status;
  }
}
