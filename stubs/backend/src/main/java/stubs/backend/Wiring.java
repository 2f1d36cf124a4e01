// Stand-in for the app's backend, which can't be had here: binds each Query/Mutation field of
// schema.graphqls to the rules in Backend, plus the two lenient date scalars.
package stubs.backend;

import graphql.GraphQLContext;
import graphql.execution.CoercedVariables;
import graphql.language.IntValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.TypeRuntimeWiring;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Wiring {
  private Wiring() {
  }

  static Backend.Ctx ctx(DataFetchingEnvironment env) {
    return env.getGraphQlContext().get("ctx");
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> m(DataFetchingEnvironment env, String name) {
    return (Map<String, Object>) env.getArgument(name);
  }

  @SuppressWarnings("unchecked")
  static List<Object> l(DataFetchingEnvironment env, String name) {
    return (List<Object>) env.getArgument(name);
  }

  @SuppressWarnings("unchecked")
  static List<Object> l(Map<String, Object> map, String name) {
    return (List<Object>) map.get(name);
  }

  static String s(DataFetchingEnvironment env, String name) {
    Object v = env.getArgument(name);
    return v == null ? null : v.toString();
  }

  /** A scalar that reads and writes plain strings ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"). */
  static GraphQLScalarType stringScalar(String name) {
    return GraphQLScalarType.newScalar().name(name).description(name + " as text").coercing(new Coercing<Object, String>() {
      @Override
      public String serialize(Object o, GraphQLContext c, Locale l) {
        return o == null ? null : o.toString();
      }

      @Override
      public Object parseValue(Object o, GraphQLContext c, Locale l) {
        return o == null ? null : Backend.str(o);
      }

      @Override
      public Object parseLiteral(Value<?> v, CoercedVariables vars, GraphQLContext c, Locale l) {
        if (v instanceof StringValue sv) return sv.getValue();
        if (v instanceof IntValue iv) return iv.getValue().toString();
        throw new CoercingParseLiteralException(name + " must be a string");
      }
    }).build();
  }

  static RuntimeWiring build(Backend b) {
    TypeRuntimeWiring.Builder q = TypeRuntimeWiring.newTypeWiring("Query");
    q.dataFetcher("appVersionData", e -> Backend.map("updateStatusId", b.appVersion(e.getArgument("platformId"), s(e, "version"))));
    q.dataFetcher("cmsData", e -> b.cms(l(m(e, "where"), "keys"), (Integer) m(e, "where").get("localeId")));
    q.dataFetcher("countries", e -> b.countries(ctx(e), s(e, "countryId")));
    q.dataFetcher("currentLocationCoordinates", e -> b.currentLocation(ctx(e)));
    q.dataFetcher("customerSubscriptions", e -> b.subscriptions(ctx(e), l(e, "subscriptionTypeIds")));
    q.dataFetcher("driverLocation", e -> b.driverLocation(s(e, "orderId")));
    q.dataFetcher("locationSearch", e -> b.locationSearch(m(e, "data")));
    q.dataFetcher("login", e -> b.login(ctx(e), m(e, "data")));
    q.dataFetcher("loyaltyDeals", e -> b.loyaltyDeals(ctx(e)));
    q.dataFetcher("loyaltyMetrics", e -> b.loyaltyMetrics(ctx(e)));
    q.dataFetcher("loyaltyProfile", e -> b.loyaltyProfile(ctx(e)));
    q.dataFetcher("loyaltyRedeemables", e -> b.loyaltyRedeemables(ctx(e)));
    q.dataFetcher("me", e -> b.customerView(b.requireAuth(ctx(e))));
    q.dataFetcher("order", e -> b.orderView(b.orderForRead(ctx(e), s(e, "orderCode"))));
    q.dataFetcher("orderTracker", e -> b.orderTracker(s(e, "trackingID")));
    q.dataFetcher("phonePrefixes", e -> b.list("phonePrefixes"));
    q.dataFetcher("presets", e -> b.presets(e.getArgument("productId"), e.getArgument("storeId")));
    q.dataFetcher("product", e -> b.product(ctx(e), (String) m(e, "where").get("id"), s(e, "redeemableId")));
    q.dataFetcher("schools", e -> b.list("schools"));
    q.dataFetcher("shippingOptions", e -> b.shippingOptions(ctx(e), s(e, "zipcode"), s(e, "orderCode")));
    q.dataFetcher("siteSettings", e -> b.siteSettings(ctx(e),
        e.getArgument("where") == null ? null : l(m(e, "where"), "names"), e.getArgument("returnAllCountries")));
    q.dataFetcher("store", e -> b.store((String) m(e, "where").get("id")));
    q.dataFetcher("storeHours", e -> b.storeHours(ctx(e), s(e, "orderCode"), s(e, "date")));
    q.dataFetcher("storeSearch", e -> b.storeSearch(m(e, "data")));
    q.dataFetcher("verifyPhone", e -> b.verifyPhone(m(e, "data")));

    TypeRuntimeWiring.Builder mu = TypeRuntimeWiring.newTypeWiring("Mutation");
    mu.dataFetcher("addDiscountToOrder", e -> b.addDiscount(ctx(e), s(e, "orderCode"), l(e, "couponIds")));
    mu.dataFetcher("addProductToOrderV2", e -> b.addProduct(ctx(e), s(e, "orderCode"), m(e, "data")));
    mu.dataFetcher("changeCustomerPassword", e -> b.changeCustomerPassword(ctx(e), m(e, "data")));
    mu.dataFetcher("changePassword", e -> b.changePassword(m(e, "input")));
    mu.dataFetcher("completeOrderV2", e -> b.completeOrder(ctx(e), e.getArguments()));
    mu.dataFetcher("confirmCustomerSignup", e -> b.confirmSignup(e.getArguments()));
    mu.dataFetcher("confirmCustomerTelephoneOtp", e -> b.confirmTelephoneOtp(e.getArguments()));
    mu.dataFetcher("createCart", e -> b.createCart(ctx(e), m(e, "data")));
    mu.dataFetcher("deleteCustomer", e -> b.deleteCustomer(ctx(e)));
    mu.dataFetcher("orderEvent", e -> b.orderEvent(ctx(e), s(e, "eventName"), s(e, "orderCode"), m(e, "eventProperties")));
    mu.dataFetcher("removeCustomerCard", e -> b.removeCard(ctx(e), s(e, "cardId")));
    mu.dataFetcher("removeDiscountFromOrder", e -> b.removeDiscount(ctx(e), s(e, "orderCode"), l(e, "couponIds")));
    mu.dataFetcher("removeOrderItemsFromOrder", e -> b.removeItems(ctx(e), s(e, "orderCode"), l(e, "data")));
    mu.dataFetcher("resendCustomerVerificationTelephoneOtp", e -> b.resendOtp(e.getArguments()));
    mu.dataFetcher("resetPassword", e -> b.resetPassword(m(e, "where")));
    mu.dataFetcher("saveDeviceId", e -> b.saveDeviceId(ctx(e), s(e, "deviceID"), s(e, "appVersion")));
    mu.dataFetcher("signupCustomer", e -> b.signupCustomer(ctx(e), e.getArguments()));
    mu.dataFetcher("signupCustomerV2", e -> b.signupCustomerV2(ctx(e), e.getArguments()));
    mu.dataFetcher("submitOrderExperience", e -> b.submitExperience(ctx(e), m(e, "data")));
    mu.dataFetcher("toggleSubscription", e -> b.toggleSubscription(ctx(e), e.getArgument("subscriptionId"), e.getArgument("enabled")));
    mu.dataFetcher("updateCustomer", e -> b.updateCustomer(ctx(e), s(e, "id"), m(e, "input")));
    mu.dataFetcher("updateOrder", e -> b.updateOrder(ctx(e), s(e, "orderCode"), m(e, "data")));
    mu.dataFetcher("updateProductOrder", e -> b.updateProduct(ctx(e), s(e, "orderCode"), m(e, "data")));

    // Customer fields that take arguments or are computed per customer ("_cid" is the customer id).
    TypeRuntimeWiring.Builder cu = TypeRuntimeWiring.newTypeWiring("Customer");
    DataFetcher<Object> active = e -> b.ordersPage(cid(e), true, m(e, "orderBy"), m(e, "pagination"));
    DataFetcher<Object> finished = e -> b.ordersPage(cid(e), false, m(e, "orderBy"), m(e, "pagination"));
    cu.dataFetcher("activeOrders", active);
    cu.dataFetcher("finishedOrders", finished);
    cu.dataFetcher("orders", e -> b.recentOrders(cid(e), l(e, "orderBy"), e.getArgument("first")));
    cu.dataFetcher("recentAddresses", e -> b.recentAddresses(cid(e)));
    cu.dataFetcher("orderAgainPromoProducts", e -> b.orderAgain(cid(e)));

    return RuntimeWiring.newRuntimeWiring()
        .scalar(stringScalar("Date"))
        .scalar(stringScalar("DateTime"))
        .type(q).type(mu).type(cu)
        .build();
  }

  private static String cid(DataFetchingEnvironment e) {
    Map<String, Object> src = e.getSource();
    return (String) src.get("_cid");
  }
}
