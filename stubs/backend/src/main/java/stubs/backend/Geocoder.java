// Stand-in for the Google Geocoding API (GET /maps/api/geocode/json?key=&latlng=), which can't be
// had here: reverse-geocodes to the nearest seeded address or store, in the JSON shape that the
// app's DTOs (com.syvanix.data.remote.api.contract) read.
package stubs.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.Backend.dbl;
import static stubs.backend.Backend.map;
import static stubs.backend.Backend.str;

final class Geocoder {
  /** Places farther than this from the requested point are not returned. */
  static final double MAX_MILES = 1.0;
  private static final String OLC = "23456789CFGHJMPQRVWX";

  private final Backend backend;

  Geocoder(Backend backend) {
    this.backend = backend;
  }

  Map<String, Object> reverse(String key, String latlng) {
    // Any non-blank key is accepted here, whereas Google checks the key and also answers
    // REQUEST_DENIED when it is invalid.
    if (key == null || key.isBlank()) {
      return map("error_message", "You must use an API key to authenticate each request.", "plus_code", null,
          "results", List.of(), "status", "REQUEST_DENIED");
    }
    double lat, lng;
    try {
      String[] p = latlng.split(",");
      lat = Double.parseDouble(p[0].trim());
      lng = Double.parseDouble(p[1].trim());
      if (p.length != 2 || Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new IllegalArgumentException();
    } catch (RuntimeException e) {
      return map("error_message", "Invalid request. Invalid 'latlng' parameter.", "plus_code", null,
          "results", List.of(), "status", "INVALID_REQUEST");
    }
    List<Map<String, Object>> places = new ArrayList<>();
    for (Map<String, Object> a : backend.list("addresses")) places.add(a);
    for (Map<String, Object> s : backend.stores.values()) {
      String street = str(s.get("address")).split(",")[0];
      places.add(map("externalId", "store_" + str(s.get("id")), "address1", street, "city", s.get("city"), "state", s.get("state"),
          "postcode", s.get("postcode"), "country", Integer.valueOf(2).equals(Backend.integer(s.get("countryId"))) ? "CA" : "US",
          "lat", s.get("lat"), "lng", s.get("lng")));
    }
    final double la = lat, ln = lng;
    places.removeIf(p -> Backend.miles(la, ln, dbl(p.get("lat")), dbl(p.get("lng"))) > MAX_MILES);
    places.sort(Comparator.comparingDouble(p -> Backend.miles(la, ln, dbl(p.get("lat")), dbl(p.get("lng")))));
    String global = plusCode(lat, lng);
    Map<String, Object> requestCode = map("compound_code", global.substring(4), "global_code", global);
    if (places.isEmpty()) return map("plus_code", requestCode, "results", List.of(), "status", "ZERO_RESULTS");
    List<Map<String, Object>> results = new ArrayList<>();
    // At most three results are returned, all of them seeded places within MAX_MILES, while
    // Google's reverse geocoding also returns broader entries such as locality, region and country
    // results.
    for (Map<String, Object> p : places.subList(0, Math.min(3, places.size()))) results.add(result(p));
    String country = "CA".equals(places.get(0).get("country")) ? "Canada" : "USA";
    requestCode.put("compound_code", global.substring(4) + " " + places.get(0).get("city") + ", " + places.get(0).get("state") + ", " + country);
    return map("plus_code", requestCode, "results", results, "status", "OK");
  }

  private Map<String, Object> result(Map<String, Object> p) {
    double lat = dbl(p.get("lat")), lng = dbl(p.get("lng"));
    String a1 = str(p.get("address1"));
    String number = a1.matches("^\\d+\\s.*") ? a1.substring(0, a1.indexOf(' ')) : null;
    String route = number == null ? a1 : a1.substring(number.length() + 1);
    boolean ca = "CA".equals(p.get("country"));
    List<Map<String, Object>> comps = new ArrayList<>();
    if (number != null) comps.add(comp(number, number, "street_number"));
    comps.add(comp(route, route, "route"));
    comps.add(comp(str(p.get("city")), str(p.get("city")), "locality", "political"));
    // The region long name depends only on the country (Ontario or Pennsylvania), whatever the
    // state field holds, whereas Google gives the real region's name.
    comps.add(comp(ca ? "Ontario" : "Pennsylvania", str(p.get("state")), "administrative_area_level_1", "political"));
    comps.add(comp(ca ? "Canada" : "United States", ca ? "CA" : "US", "country", "political"));
    comps.add(comp(str(p.get("postcode")), str(p.get("postcode")), "postal_code"));
    String formatted = a1 + ", " + p.get("city") + ", " + p.get("state") + " " + p.get("postcode") + ", " + (ca ? "Canada" : "USA");
    String code = plusCode(lat, lng);
    Map<String, Object> pc = map("compound_code", code.substring(4) + " " + p.get("city") + ", " + p.get("state") + ", " + (ca ? "Canada" : "USA"),
        "global_code", code);
    String placeId = "stub_place_" + str(p.get("externalId"));
    List<String> types = List.of(number != null ? "street_address" : "premise");
    Map<String, Object> ne = map("lat", lat + 0.00135, "lng", lng + 0.00135);
    // The viewport also carries a southeast corner, which Google's viewport does not have;
    // Google's has only northeast and southwest.
    Map<String, Object> viewport = map("northeast", ne, "southwest", map("lat", lat - 0.00135, "lng", lng - 0.00135),
        "southeast", map("lat", lat - 0.00135, "lng", lng + 0.00135));
    // The app's Geometry DTO also reads place_id, plus_code and types inside "geometry"; Google puts them on the result.
    Map<String, Object> geometry = map("location", map("lat", lat, "lng", lng), "location_type", "ROOFTOP", "viewport", viewport,
        "place_id", placeId, "plus_code", pc, "types", types);
    return map("address_components", comps, "formatted_address", formatted, "geometry", geometry,
        "place_id", placeId, "plus_code", pc, "types", types);
  }

  private static Map<String, Object> comp(String longName, String shortName, String... types) {
    return map("long_name", longName, "short_name", shortName, "types", List.of(types));
  }

  /** Open Location Code ("plus code") of the point, 10 digits. */
  static String plusCode(double lat, double lng) {
    double la = Math.min(Math.max(lat, -90), 89.9999999) + 90, ln = ((lng + 180) % 360 + 360) % 360;
    double[] res = {20, 1, 0.05, 0.0025, 0.000125};
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < res.length; i++) {
      int a = (int) Math.floor(la / res[i]), b = (int) Math.floor(ln / res[i]);
      la -= a * res[i];
      ln -= b * res[i];
      sb.append(OLC.charAt(a)).append(OLC.charAt(b));
      if (i == 3) sb.append('+');
    }
    return sb.toString().toUpperCase(Locale.ROOT);
  }
}
