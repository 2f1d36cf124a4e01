/*
 * Holds one store's details and lets kotlinx.serialization read and write it, with the per-weekday
 * schedule always derivable from the raw opening hours. Every constructor except the one taking
 * the decoder's `seen` mask rebuilds `schedule` from `hours`. That one keeps a decoded schedule
 * when the input carried one. The nested `$serializer` walks the 20 descriptor elements in index
 * order, recording each decoded element in a bitmask that the `seen` constructor uses to fill
 * defaults. When writing, it omits any element still equal to that default unless the encoder asks
 * for defaults. `lazySerializers` is shared by both directions to supply the serializers for the
 * three list elements.
 */
package insomnia.domain.model.store;

import insomnia.core.model.Day;
import insomnia.core.model.Hour;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.Pair;
import kotlin.LazyKt;
import unnamed.co9;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.collections.EmptyList;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.LazyThreadSafetyMode;
import unnamed.plc;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.sj3;
import unnamed.smb;
import unnamed.tq7;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.vkc;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.BooleanSerializer;

/**
 * Immutable value type with public final fields. The `equals`, `hashCode` and `toString` methods
 * cover the 19 constructor fields but leave out the derived `schedule`.
 */
@Serializable
public final class Store {

  /**
   * Defaults to "" when absent from serialized input or when bit 1 is set in the defaults
   * constructor. This is also the value `serialize` treats as omittable.
   */
  public final String id;

  public final String name;

  public final String address;

  public final String deliveryEstimate;

  /**
   * Nullable. Null is the default, so the serializer writes it only when non-null or when defaults
   * are requested.
   */
  public final String distanceToStore;

  public final String phone;

  public final String storefrontImage;

  /**
   * Coordinates default to 0.0 when missing from input, so a store at exactly 0.0 reads the same
   * as one with no coordinates.
   */
  public final double lat;

  public final double lng;

  /**
   * Boxed so it can hold three states: null (unknown, the default), TRUE or FALSE.
   * `withInDeliveryRange` forces it to TRUE.
   */
  public final Boolean inDeliveryRange;

  public final String boundary;

  public final String status;

  public final String note;

  public final String blurb;

  public final boolean isPickupOpen;

  public final boolean isDeliveryOpen;

  /**
   * Defaults to the shared empty list rather than null. Its serializer comes from
   * `lazySerializers` slot 16 and is not wrapped as nullable.
   */
  public final List storePaymentMethods;

  /**
   * Nullable list of Hour objects and the sole input for the derived `schedule`; a null value is
   * treated as an empty list wherever the schedule is computed.
   */
  public final List hours;

  public final String curbsideMessage;

  /**
   * List of Pair(type, list of Pair(dayName, value)), one entry per Hour that has a type. It is
   * not compared by `equals` or hashed, so two stores that differ only here are equal.
   */
  public final List schedule;

  /**
   * Stores every argument as given, then derives `schedule` from `hours`. Callers that need a
   * specific schedule must use the `seen` constructor instead.
   */
  public Store(String id, String name, String address, String deliveryEstimate, String distanceToStore, String phone, String storefrontImage, double lat, double lng, Boolean inDeliveryRange, String boundary, String status, String note, String blurb, boolean isPickupOpen, boolean isDeliveryOpen, List storePaymentMethods, List hours, String curbsideMessage) {
      this.id = id;
      this.name = name;
      this.address = address;
      this.deliveryEstimate = deliveryEstimate;
      this.distanceToStore = distanceToStore;
      this.phone = phone;
      this.storefrontImage = storefrontImage;
      this.lat = lat;
      this.lng = lng;
      this.inDeliveryRange = inDeliveryRange;
      this.boundary = boundary;
      this.status = status;
      this.note = note;
      this.blurb = blurb;
      this.isPickupOpen = isPickupOpen;
      this.isDeliveryOpen = isDeliveryOpen;
      this.storePaymentMethods = storePaymentMethods;
      this.hours = hours;
      this.curbsideMessage = curbsideMessage;
      // The schedule is derived from the opening hours, skipping incomplete entries
      Iterable emptyList = EmptyList.INSTANCE;
      // A null `hours` list yields an empty schedule rather than a NullPointerException in the
      // loop.
      Iterable hourList = hours == null ? emptyList : hours;
      ArrayList entries = new ArrayList<>();
      for (Hour hour : (Iterable<Hour>) hourList) {
          Pair entry = null;
          String type = hour.getType();
          // An Hour with a null type produces no schedule entry at all; its days are not even
          // read.
          if (type != null) {
              Iterable days = hour.getDays();
              if (days == null) {
                  days = emptyList;
              }
              Collection dayEntries = new ArrayList<>();
              for (Day day : (Iterable<Day>) days) {
                  String dayName = day.getName();
                  // The value is only fetched when the name is non-null, so a Day is kept only
                  // when both name and value are present. For example, Day("Mon","9-5") is kept,
                  // but Day(null,"x") and Day("Tue",null) are dropped.
                  String value = dayName != null ? day.getValue() : null;
                  if (value != null) {
                      dayEntries.add(new Pair(dayName, value));
                  }
              }
              // An entry is still added when every day was dropped or `days` was null. For
              // example, type "pickup" with days [Day("Tue",null)] becomes Pair("pickup", []).
              entry = new Pair(type, dayEntries);
          }
          if (entry != null) {
              entries.add(entry);
          }
      }
      this.schedule = entries;
  }

  /**
   * The defaults mask holds one bit per parameter in declaration order, and a set bit replaces
   * that argument with its default. For example, defaults = 65 (1 + 64) passes "" for id and null
   * for storefrontImage, keeping every other argument. Bit 131072 replaces `hours` with null,
   * which then yields an empty schedule.
   */
  public Store(String id, String name, String address, String deliveryEstimate, String distanceToStore, String phone, String storefrontImage, double lat, double lng, Boolean inDeliveryRange, String boundary, String status, String note, String blurb, boolean isPickupOpen, boolean isDeliveryOpen, List storePaymentMethods, ArrayList hours, String curbsideMessage, int defaults) {
      this((defaults & 1) != 0 ? "" : id, (defaults & 2) != 0 ? "" : name, (defaults & 4) != 0 ? "" : address, (defaults & 8) != 0 ? "" : deliveryEstimate, (defaults & 16) != 0 ? null : distanceToStore, (defaults & 32) != 0 ? "" : phone, (defaults & 64) != 0 ? null : storefrontImage, (defaults & 128) != 0 ? 0.0d : lat, (defaults & 256) != 0 ? 0.0d : lng, (defaults & 512) != 0 ? null : inDeliveryRange, (defaults & 1024) != 0 ? null : boundary, (defaults & 2048) != 0 ? "" : status, (defaults & 4096) != 0 ? null : note, (defaults & 8192) != 0 ? null : blurb, (defaults & 16384) != 0 ? false : isPickupOpen, (defaults & 32768) != 0 ? false : isDeliveryOpen, (defaults & 65536) != 0 ? EmptyList.INSTANCE : storePaymentMethods, (defaults & 131072) != 0 ? null : hours, (defaults & 262144) != 0 ? "" : curbsideMessage);
  }

  /**
   * Serializer for Store that maps each field to a fixed element index from 0 to 19. Its
   * descriptor, `childSerializers`, `deserialize` and `serialize` must all agree on that
   * numbering.
   */
  @sj3
  public static final class $serializer implements GeneratedSerializer {

      /**
       * Single shared instance; the descriptor below registers it as the owner.
       */
      public static final $serializer INSTANCE = new $serializer();

      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      static {
          // The 20 elements are added in index order, and every one is flagged optional, so input
          // may omit any of them, including `schedule` at index 19.
          PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("insomnia.domain.model.store.Store", INSTANCE, 20);
          pluginGeneratedSerialDescriptor.addElement("id", true);
          pluginGeneratedSerialDescriptor.addElement("name", true);
          pluginGeneratedSerialDescriptor.addElement("address", true);
          pluginGeneratedSerialDescriptor.addElement("deliveryEstimate", true);
          pluginGeneratedSerialDescriptor.addElement("distanceToStore", true);
          pluginGeneratedSerialDescriptor.addElement("phone", true);
          pluginGeneratedSerialDescriptor.addElement("storefrontImage", true);
          pluginGeneratedSerialDescriptor.addElement("lat", true);
          pluginGeneratedSerialDescriptor.addElement("lng", true);
          pluginGeneratedSerialDescriptor.addElement("inDeliveryRange", true);
          pluginGeneratedSerialDescriptor.addElement("boundary", true);
          pluginGeneratedSerialDescriptor.addElement("status", true);
          pluginGeneratedSerialDescriptor.addElement("note", true);
          pluginGeneratedSerialDescriptor.addElement("blurb", true);
          pluginGeneratedSerialDescriptor.addElement("isPickupOpen", true);
          pluginGeneratedSerialDescriptor.addElement("isDeliveryOpen", true);
          pluginGeneratedSerialDescriptor.addElement("storePaymentMethods", true);
          pluginGeneratedSerialDescriptor.addElement("hours", true);
          pluginGeneratedSerialDescriptor.addElement("curbsideMessage", true);
          pluginGeneratedSerialDescriptor.addElement("schedule", true);
          descriptor = pluginGeneratedSerialDescriptor;
      }

      @Override
      public final SerialDescriptor getDescriptor() {
          return descriptor;
      }

      @Override
      public final KSerializer[] childSerializers() {
          Lazy[] serializerProviders = Store.lazySerializers;
          StringSerializer stringSerializer = StringSerializer.INSTANCE;
          BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
          KSerializer[] serializers = new KSerializer[20];
          serializers[0] = stringSerializer;
          serializers[1] = stringSerializer;
          serializers[2] = stringSerializer;
          serializers[3] = stringSerializer;
          DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
          serializers[4] = BuiltinSerializersKt.getNullable(stringSerializer);
          serializers[5] = stringSerializer;
          serializers[6] = BuiltinSerializersKt.getNullable(stringSerializer);
          serializers[7] = doubleSerializer;
          serializers[8] = doubleSerializer;
          serializers[9] = BuiltinSerializersKt.getNullable(booleanSerializer);
          serializers[10] = BuiltinSerializersKt.getNullable(stringSerializer);
          serializers[11] = stringSerializer;
          serializers[12] = BuiltinSerializersKt.getNullable(stringSerializer);
          serializers[13] = BuiltinSerializersKt.getNullable(stringSerializer);
          serializers[14] = booleanSerializer;
          serializers[15] = booleanSerializer;
          // The list serializers are fetched from the shared lazy array on each call, so building
          // them is deferred until first use.
          serializers[16] = (KSerializer) serializerProviders[16].getValue();
          // `hours` is the only list element that may be null, so only this provider is wrapped as
          // nullable.
          serializers[17] = BuiltinSerializersKt.getNullable((KSerializer) serializerProviders[17].getValue());
          serializers[18] = stringSerializer;
          serializers[19] = (KSerializer) serializerProviders[19].getValue();
          return serializers;
      }

      @Override
      public final Store deserialize(Decoder decoder) {
          SerialDescriptor serialDescriptor = getDescriptor();
          CompositeDecoder compositeDecoderInput = decoder.beginStructure(serialDescriptor);
          Lazy[] serializerProviders = Store.lazySerializers;
          String id = null;
          String name = null;
          String address = null;
          String deliveryEstimate = null;
          String status = null;
          String curbsideMessage = null;
          String blurb = null;
          String note = null;
          boolean isDeliveryOpen = false;
          boolean isPickupOpen = false;
          String distanceToStore = null;
          String phone = null;
          Boolean inDeliveryRange = null;
          String storefrontImage = null;
          List storePaymentMethods = null;
          List hours = null;
          List schedule = null;
          String boundary = null;
          double lat = 0.0d;
          double lng = 0.0d;
          // Bit i is set once element i is read. For example, input carrying only id and hours
          // gives seen = 1 + 131072 = 131073, so every other field gets its default and the
          // schedule is derived from hours.
          int seen = 0;
          boolean reading = true;
          while (reading) {
              // The decoder returns -1 once the structure has no more elements, which ends the
              // loop.
              int index = compositeDecoderInput.decodeElementIndex(serialDescriptor);
              switch (index) {
                  case -1:
                      reading = false;
                      break;
                  case 0:
                      id = compositeDecoderInput.decodeStringElement(serialDescriptor, 0);
                      seen |= 1;
                      break;
                  case 1:
                      name = compositeDecoderInput.decodeStringElement(serialDescriptor, 1);
                      seen |= 2;
                      break;
                  case 2:
                      address = compositeDecoderInput.decodeStringElement(serialDescriptor, 2);
                      seen |= 4;
                      break;
                  case 3:
                      deliveryEstimate = compositeDecoderInput.decodeStringElement(serialDescriptor, 3);
                      seen |= 8;
                      break;
                  case 4:
                      // The previous local value is handed in as the old value, so a repeated key
                      // is decoded again with that value available to the decoder.
                      distanceToStore = (String) compositeDecoderInput.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, distanceToStore);
                      seen |= 16;
                      break;
                  case 5:
                      phone = compositeDecoderInput.decodeStringElement(serialDescriptor, 5);
                      seen |= 32;
                      break;
                  case 6:
                      storefrontImage = (String) compositeDecoderInput.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, storefrontImage);
                      seen |= 64;
                      break;
                  case 7:
                      lat = compositeDecoderInput.decodeDoubleElement(serialDescriptor, 7);
                      seen |= 128;
                      break;
                  case 8:
                      lng = compositeDecoderInput.decodeDoubleElement(serialDescriptor, 8);
                      seen |= 256;
                      break;
                  case 9:
                      inDeliveryRange = (Boolean) compositeDecoderInput.decodeNullableSerializableElement(serialDescriptor, 9, BooleanSerializer.INSTANCE, inDeliveryRange);
                      seen |= 512;
                      break;
                  case 10:
                      boundary = (String) compositeDecoderInput.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, boundary);
                      seen |= 1024;
                      break;
                  case 11:
                      status = compositeDecoderInput.decodeStringElement(serialDescriptor, 11);
                      seen |= 2048;
                      break;
                  case 12:
                      note = (String) compositeDecoderInput.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, note);
                      seen |= 4096;
                      break;
                  case 13:
                      blurb = (String) compositeDecoderInput.decodeNullableSerializableElement(serialDescriptor, 13, StringSerializer.INSTANCE, blurb);
                      seen |= 8192;
                      break;
                  case 14:
                      isPickupOpen = compositeDecoderInput.decodeBooleanElement(serialDescriptor, 14);
                      seen |= 16384;
                      break;
                  case 15:
                      isDeliveryOpen = compositeDecoderInput.decodeBooleanElement(serialDescriptor, 15);
                      seen |= 32768;
                      break;
                  case 16:
                      // Uses the same lazy provider as `childSerializers`, so reading and writing
                      // share one serializer per list element.
                      storePaymentMethods = (List) compositeDecoderInput.decodeSerializableElement(serialDescriptor, 16, (KSerializer) serializerProviders[16].getValue(), storePaymentMethods);
                      seen |= 65536;
                      break;
                  case 17:
                      hours = (List) compositeDecoderInput.decodeNullableSerializableElement(serialDescriptor, 17, (KSerializer) serializerProviders[17].getValue(), hours);
                      seen |= 131072;
                      break;
                  case 18:
                      curbsideMessage = compositeDecoderInput.decodeStringElement(serialDescriptor, 18);
                      seen |= 262144;
                      break;
                  case 19:
                      schedule = (List) compositeDecoderInput.decodeSerializableElement(serialDescriptor, 19, (KSerializer) serializerProviders[19].getValue(), schedule);
                      seen |= 524288;
                      break;
                  // Indices outside 0..19 are passed to plc.g, and the method then returns null
                  // instead of a Store.
                  default:
                      plc.g(index);
                      return null;
              }
          }
          // The structure is closed before the Store is built, so decoder errors surface before
          // any construction happens.
          compositeDecoderInput.endStructure(serialDescriptor);
          return new Store(seen, id, name, address, deliveryEstimate, distanceToStore, phone, storefrontImage, lat, lng, inDeliveryRange, boundary, status, note, blurb, isPickupOpen, isDeliveryOpen, storePaymentMethods, hours, curbsideMessage, schedule);
      }

      /**
       * Writes each element only when the encoder wants defaults or the value differs from the
       * default the `seen` constructor would restore. Reading the output back therefore reproduces
       * the same fields.
       */
      public final void serialize(Encoder encoder, Store store) {
          List schedule = store.schedule;
          String curbsideMessage = store.curbsideMessage;
          List storePaymentMethods = store.storePaymentMethods;
          boolean isDeliveryOpen = store.isDeliveryOpen;
          boolean isPickupOpen = store.isPickupOpen;
          String blurb = store.blurb;
          String note = store.note;
          String status = store.status;
          String boundary = store.boundary;
          Boolean inDeliveryRange = store.inDeliveryRange;
          double lng = store.lng;
          double lat = store.lat;
          String storefrontImage = store.storefrontImage;
          String phone = store.phone;
          String distanceToStore = store.distanceToStore;
          String deliveryEstimate = store.deliveryEstimate;
          String address = store.address;
          String name = store.name;
          String id = store.id;
          List hours = store.hours;
          SerialDescriptor serialDescriptor = getDescriptor();
          CompositeEncoder compositeEncoderOutput = encoder.beginStructure(serialDescriptor);
          Lazy[] serializerProviders = Store.lazySerializers;
          // The default check is repeated per element because the encoder is asked once for each
          // element.
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(id, "")) {
              compositeEncoderOutput.encodeStringElement(serialDescriptor, 0, id);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(name, "")) {
              compositeEncoderOutput.encodeStringElement(serialDescriptor, 1, name);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(address, "")) {
              compositeEncoderOutput.encodeStringElement(serialDescriptor, 2, address);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(deliveryEstimate, "")) {
              compositeEncoderOutput.encodeStringElement(serialDescriptor, 3, deliveryEstimate);
          }
          // For nullable fields the default is null, so a null value is skipped unless defaults
          // are requested.
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || distanceToStore != null) {
              compositeEncoderOutput.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, distanceToStore);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(phone, "")) {
              compositeEncoderOutput.encodeStringElement(serialDescriptor, 5, phone);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || storefrontImage != null) {
              compositeEncoderOutput.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, storefrontImage);
          }
          // `Double.compare` treats -0.0 and NaN as different from 0.0, so both are written even
          // when defaults are off.
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || Double.compare(lat, 0.0d) != 0) {
              compositeEncoderOutput.encodeDoubleElement(serialDescriptor, 7, lat);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || Double.compare(lng, 0.0d) != 0) {
              compositeEncoderOutput.encodeDoubleElement(serialDescriptor, 8, lng);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || inDeliveryRange != null) {
              compositeEncoderOutput.encodeNullableSerializableElement(serialDescriptor, 9, BooleanSerializer.INSTANCE, inDeliveryRange);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || boundary != null) {
              compositeEncoderOutput.encodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, boundary);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(status, "")) {
              compositeEncoderOutput.encodeStringElement(serialDescriptor, 11, status);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || note != null) {
              compositeEncoderOutput.encodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, note);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || blurb != null) {
              compositeEncoderOutput.encodeNullableSerializableElement(serialDescriptor, 13, StringSerializer.INSTANCE, blurb);
          }
          // The default for both flags is false, so a false flag is omitted unless defaults are
          // requested.
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || isPickupOpen) {
              compositeEncoderOutput.encodeBooleanElement(serialDescriptor, 14, isPickupOpen);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || isDeliveryOpen) {
              compositeEncoderOutput.encodeBooleanElement(serialDescriptor, 15, isDeliveryOpen);
          }
          boolean encodeDefaults = compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor);
          Iterable emptyList = EmptyList.INSTANCE;
          // Only a list equal to the empty list is treated as the default. Any non-empty list is
          // written.
          if (encodeDefaults || !Intrinsics.areEqual(storePaymentMethods, emptyList)) {
              compositeEncoderOutput.encodeSerializableElement(serialDescriptor, 16, (KSerializer) serializerProviders[16].getValue(), storePaymentMethods);
          }
          // A null `hours` is omitted. An empty non-null list is still written, since its default
          // is null rather than empty.
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || hours != null) {
              compositeEncoderOutput.encodeNullableSerializableElement(serialDescriptor, 17, (KSerializer) serializerProviders[17].getValue(), hours);
          }
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(curbsideMessage, "")) {
              compositeEncoderOutput.encodeStringElement(serialDescriptor, 18, curbsideMessage);
          }
          // With defaults on, the schedule is written as is. Otherwise it is rebuilt from `hours`
          // by the same rules the constructors use, so it can be compared with the stored one.
          if (compositeEncoderOutput.shouldEncodeElementDefault(serialDescriptor)) {
              compositeEncoderOutput.encodeSerializableElement(serialDescriptor, 19, (KSerializer) serializerProviders[19].getValue(), schedule);
          } else {
              // The schedule is only written when it differs from the one derived from the hours
              Iterable hourList = hours == null ? emptyList : hours;
              ArrayList entries = new ArrayList<>();
              for (Hour hour : (Iterable<Hour>) hourList) {
                  Pair entry = null;
                  String type = hour.type;
                  if (type != null) {
                      Iterable days = hour.days;
                      if (days == null) {
                          days = emptyList;
                      }
                      ArrayList dayEntries = new ArrayList<>();
                      for (Day day : (Iterable<Day>) days) {
                          String dayName = day.name;
                          String value = dayName != null ? day.value : null;
                          if (value != null) {
                              dayEntries.add(new Pair(dayName, value));
                          }
                      }
                      entry = new Pair(type, dayEntries);
                  }
                  if (entry != null) {
                      entries.add(entry);
                  }
              }
              // Equal lists are left out because decoding without element 19 derives the same
              // schedule again. A schedule that was decoded independently of the hours is written
              // so it survives the round trip.
              if (!Intrinsics.areEqual(schedule, entries)) {
                  compositeEncoderOutput.encodeSerializableElement(serialDescriptor, 19, (KSerializer) serializerProviders[19].getValue(), schedule);
              }
          }
          compositeEncoderOutput.endStructure(serialDescriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
          // Bridge required by the serializer interface. Passing anything other than a Store fails
          // at the cast.
          serialize(encoder, (Store) value);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
          // Store has no type parameters, so there are no type argument serializers to return.
          return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }
  }

  /**
   * Static entry point returning the shared serializer, so callers need not reference
   * `$serializer` directly.
   */
  public static final Companion Companion = new Companion();

  public static final class Companion {
      public final KSerializer serializer() {
          return $serializer.INSTANCE;
      }
  }

  /**
   * Indexed by element number, with only slots 16, 17 and 19 (the list elements) non-null. The
   * other slots use built-in serializers directly and are never read from this array.
   */
  public static final Lazy[] lazySerializers;
  static {
      co9 paymentMethodsSerializer = new co9(28);
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      // PUBLICATION mode lets concurrent first accesses each run the initializer, but only the
      // first result is published to all threads.
      lazySerializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, LazyKt.lazy(mode, paymentMethodsSerializer), LazyKt.lazy(mode, new co9(29)), null, LazyKt.lazy(mode, new smb(0))};
  }

  /**
   * Used by `deserialize` and given its `seen` mask. Each field takes the decoded value only when
   * its bit is set, and otherwise takes the same default that the defaults constructor and
   * `serialize` use.
   */
  public Store(int seen, String id, String name, String address, String deliveryEstimate, String distanceToStore, String phone, String storefrontImage, double lat, double lng, Boolean inDeliveryRange, String boundary, String status, String note, String blurb, boolean isPickupOpen, boolean isDeliveryOpen, List storePaymentMethods, List hours, String curbsideMessage, List schedule) {
      if ((seen & 1) == 0) {
          this.id = "";
      } else {
          this.id = id;
      }
      if ((seen & 2) == 0) {
          this.name = "";
      } else {
          this.name = name;
      }
      if ((seen & 4) == 0) {
          this.address = "";
      } else {
          this.address = address;
      }
      if ((seen & 8) == 0) {
          this.deliveryEstimate = "";
      } else {
          this.deliveryEstimate = deliveryEstimate;
      }
      if ((seen & 16) == 0) {
          this.distanceToStore = null;
      } else {
          this.distanceToStore = distanceToStore;
      }
      if ((seen & 32) == 0) {
          this.phone = "";
      } else {
          this.phone = phone;
      }
      if ((seen & 64) == 0) {
          this.storefrontImage = null;
      } else {
          this.storefrontImage = storefrontImage;
      }
      if ((seen & 128) == 0) {
          this.lat = 0.0d;
      } else {
          this.lat = lat;
      }
      if ((seen & 256) == 0) {
          this.lng = 0.0d;
      } else {
          this.lng = lng;
      }
      if ((seen & 512) == 0) {
          this.inDeliveryRange = null;
      } else {
          this.inDeliveryRange = inDeliveryRange;
      }
      if ((seen & 1024) == 0) {
          this.boundary = null;
      } else {
          this.boundary = boundary;
      }
      if ((seen & 2048) == 0) {
          this.status = "";
      } else {
          this.status = status;
      }
      if ((seen & 4096) == 0) {
          this.note = null;
      } else {
          this.note = note;
      }
      if ((seen & 8192) == 0) {
          this.blurb = null;
      } else {
          this.blurb = blurb;
      }
      if ((seen & 16384) == 0) {
          this.isPickupOpen = false;
      } else {
          this.isPickupOpen = isPickupOpen;
      }
      if ((32768 & seen) == 0) {
          this.isDeliveryOpen = false;
      } else {
          this.isDeliveryOpen = isDeliveryOpen;
      }
      Iterable emptyList = EmptyList.INSTANCE;
      // A missing payment method list becomes the empty list, never null.
      if ((65536 & seen) == 0) {
          this.storePaymentMethods = EmptyList.INSTANCE;
      } else {
          this.storePaymentMethods = storePaymentMethods;
      }
      if ((131072 & seen) == 0) {
          this.hours = null;
      } else {
          this.hours = hours;
      }
      if ((seen & 262144) == 0) {
          this.curbsideMessage = "";
      } else {
          this.curbsideMessage = curbsideMessage;
      }
      // Bit 524288 marks a decoded schedule. Without it, the schedule is rebuilt from
      // `this.hours`, which has already been assigned above, so it reflects any defaulting of
      // hours.
      if ((524288 & seen) == 0) {
          Iterable hourList = this.hours == null ? emptyList : this.hours;
          ArrayList entries = new ArrayList<>();
          for (Hour hour : (Iterable<Hour>) hourList) {
              Pair entry = null;
              String type = hour.getType();
              if (type != null) {
                  Iterable days = hour.getDays();
                  if (days == null) {
                      days = emptyList;
                  }
                  ArrayList dayEntries = new ArrayList<>();
                  for (Day day : (Iterable<Day>) days) {
                      String dayName = day.getName();
                      String value = dayName != null ? day.getValue() : null;
                      if (value != null) {
                          dayEntries.add(new Pair(dayName, value));
                      }
                  }
                  entry = new Pair(type, dayEntries);
              }
              if (entry != null) {
                  entries.add(entry);
              }
          }
          this.schedule = entries;
      } else {
          // A schedule present in the input is kept as decoded, even if it disagrees with the
          // hours.
          this.schedule = schedule;
      }
  }

  /**
   * Returns a copy with `inDeliveryRange` set to TRUE and every other constructor field carried
   * over. The copy goes through the primary constructor, so its schedule is re-derived from the
   * hours rather than copied.
   */
  public static Store withInDeliveryRange(Store store) {
      return new Store(
          store.id,
          store.name,
          store.address,
          store.deliveryEstimate,
          store.distanceToStore,
          store.phone,
          store.storefrontImage,
          store.lat,
          store.lng,
          Boolean.TRUE,
          store.boundary,
          store.status,
          store.note,
          store.blurb,
          store.isPickupOpen,
          store.isDeliveryOpen,
          store.storePaymentMethods,
          store.hours,
          store.curbsideMessage
      );
  }

  /**
   * Compares the 19 constructor fields in declaration order and returns false at the first
   * mismatch. The identity check skips all comparisons when both references are the same object.
   */
  @Override
  public final boolean equals(Object obj) {
      if (this != obj) {
          if (!(obj instanceof Store)) {
              return false;
          }
          Store store = (Store) obj;
          if (!Intrinsics.areEqual(this.id, store.id)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.name, store.name)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.address, store.address)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.deliveryEstimate, store.deliveryEstimate)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.distanceToStore, store.distanceToStore)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.phone, store.phone)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.storefrontImage, store.storefrontImage)) {
              return false;
          }
          // `Double.compare` makes NaN equal to NaN and makes 0.0 differ from -0.0, unlike the ==
          // operator.
          if (Double.compare(this.lat, store.lat) != 0) {
              return false;
          }
          if (Double.compare(this.lng, store.lng) != 0) {
              return false;
          }
          if (!Intrinsics.areEqual(this.inDeliveryRange, store.inDeliveryRange)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.boundary, store.boundary)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.status, store.status)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.note, store.note)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.blurb, store.blurb)) {
              return false;
          }
          if (this.isPickupOpen != store.isPickupOpen) {
              return false;
          }
          if (this.isDeliveryOpen != store.isDeliveryOpen) {
              return false;
          }
          if (!Intrinsics.areEqual(this.storePaymentMethods, store.storePaymentMethods)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.hours, store.hours)) {
              return false;
          }
          if (!Intrinsics.areEqual(this.curbsideMessage, store.curbsideMessage)) {
              return false;
          }
      }
      return true;
  }

  @Override
  public final int hashCode() {
      // Folds the fields in the same order as `equals`, multiplying by 31 between steps. Nullable
      // fields contribute 0 when null, and `schedule` is left out, matching `equals`.
      int result = tq7.g(tq7.g(tq7.g(this.id.hashCode() * 31, 31, this.name), 31, this.address), 31, this.deliveryEstimate);
      String distance = this.distanceToStore;
      result = tq7.g((result + (distance == null ? 0 : distance.hashCode())) * 31, 31, this.phone);
      String image = this.storefrontImage;
      result = (result + (image == null ? 0 : image.hashCode())) * 31;
      result = tq7.c(this.lat, result, 31);
      result = tq7.c(this.lng, result, 31);
      Boolean inRange = this.inDeliveryRange;
      result = (result + (inRange == null ? 0 : inRange.hashCode())) * 31;
      String boundaryValue = this.boundary;
      result = tq7.g((result + (boundaryValue == null ? 0 : boundaryValue.hashCode())) * 31, 31, this.status);
      String noteValue = this.note;
      result = (result + (noteValue == null ? 0 : noteValue.hashCode())) * 31;
      String blurbValue = this.blurb;
      result = vkc.b(vkc.c(vkc.c((result + (blurbValue == null ? 0 : blurbValue.hashCode())) * 31, 31, this.isPickupOpen), 31, this.isDeliveryOpen), 31, this.storePaymentMethods);
      List hourList = this.hours;
      result = (result + (hourList == null ? 0 : hourList.hashCode())) * 31;
      // `curbsideMessage` is added last with no trailing multiply.
      return this.curbsideMessage.hashCode() + result;
  }

  @Override
  public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Store(id=");
      sb.append(this.id);
      sb.append(", name=");
      sb.append(this.name);
      sb.append(", address=");
      sb.append(this.address);
      sb.append(", deliveryEstimate=");
      sb.append(this.deliveryEstimate);
      sb.append(", distanceToStore=");
      sb.append(this.distanceToStore);
      sb.append(", phone=");
      sb.append(this.phone);
      sb.append(", storefrontImage=");
      sb.append(this.storefrontImage);
      sb.append(", lat=");
      sb.append(this.lat);
      sb.append(", lng=");
      sb.append(this.lng);
      sb.append(", inDeliveryRange=");
      sb.append(this.inDeliveryRange);
      sb.append(", boundary=");
      sb.append(this.boundary);
      sb.append(", status=");
      sb.append(this.status);
      sb.append(", note=");
      sb.append(this.note);
      sb.append(", blurb=");
      sb.append(this.blurb);
      sb.append(", isPickupOpen=");
      sb.append(this.isPickupOpen);
      sb.append(", isDeliveryOpen=");
      sb.append(this.isDeliveryOpen);
      sb.append(", storePaymentMethods=");
      sb.append(this.storePaymentMethods);
      sb.append(", hours=");
      sb.append(this.hours);
      sb.append(", curbsideMessage=");
      sb.append(this.curbsideMessage);
      sb.append(')');
      return sb.toString();
  }
}
