/*
 * Holds one configuration message in the style of a generated protocol-buffer class, with
 * submessages, an identifier, a version, a count, a kind and a repeated item list. Static setters
 * write a field and set its presence bit in bitField, and getters for submessages return the
 * type's default instance while the field is null. The static block registers the shared default
 * instance when the class loads. The runtime calls dispatch with an operation ordinal to get a
 * schema, a new instance, a builder, the default instance or a lazily created parser.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CategoryConfig extends ProtoMessage {
    public static final int FIELD_NUMBER_9 = 9;
    public static final int FIELD_NUMBER_10 = 10;
    public static final int FIELD_NUMBER_11 = 11;
    public static final int FIELD_NUMBER_12 = 12;
    public static final int FIELD_NUMBER_13 = 13;
    public static final int FIELD_NUMBER_14 = 14;
    public static final int FIELD_NUMBER_15 = 15;
    public static final int FIELD_NUMBER_16 = 16;
    public static final int FIELD_NUMBER_17 = 17;
    public static final int FIELD_NUMBER_18 = 18;
    public static final int FIELD_NUMBER_19 = 19;
    public static final int FIELD_NUMBER_20 = 20;
    public static final int FIELD_NUMBER_21 = 21;
    /**
     * Volatile so the double-checked locking in dispatch publishes a fully built parser to other
     * threads.
     */
    private static volatile MessageParser parser;
    private static final CategoryConfig DEFAULT_INSTANCE = new CategoryConfig();
    private PrimaryConfig primaryConfig;
    private SignalConfig signalConfig;
    private OptimizationConfig optimization;
    private EncoderConfig encoderConfig;
    private SecondaryFormat secondaryFormat;
    private FormatOptions formatOptions;
    private OutputFormat outputFormat;
    /**
     * Presence bits set by the setters: 0x2 identifier, 0x20 primary config, 0x100 encoder config,
     * 0x200 secondary format, 0x400 format options, 0x800 output format.
     */
    private int bitField;
    private int kind;
    private int count;
    private HeaderInfo header;
    private String identifier;
    private int version;
    private ProtoList items;

    static {
        ProtoMessage.register(CategoryConfig.class, DEFAULT_INSTANCE);
    }

    public CategoryConfig() {
        this.identifier = "";
        // A new message starts with version 1000, an empty identifier and the shared empty item
        // list.
        this.version = 1000;
        this.items = ArrayProtoList.EMPTY;
    }

    public static void clearItems(CategoryConfig catalogConfig) {
        // getClass() is used only as a null check, so a null message throws NullPointerException.
        catalogConfig.getClass();
        catalogConfig.items = ArrayProtoList.EMPTY;
    }

    /**
     * The config value itself is not null-checked, and getPrimaryConfig returns the default
     * instance whenever the stored field is null.
     */
    public static void setPrimaryConfig(CategoryConfig catalogConfig, PrimaryConfig configuration) {
        catalogConfig.getClass();
        catalogConfig.primaryConfig = configuration;
        catalogConfig.bitField |= 0x20;
    }

    public static void setEncoderConfig(CategoryConfig catalogConfig, EncoderConfig encoderConfigProto) {
        catalogConfig.getClass();
        catalogConfig.encoderConfig = encoderConfigProto;
        catalogConfig.bitField |= 0x100;
    }

    public static void setOutputFormat(CategoryConfig catalogConfig, OutputFormat value) {
        catalogConfig.getClass();
        // Unlike the config setters, the enum-like format setters reject a null value with
        // NullPointerException before storing it.
        value.getClass();
        catalogConfig.outputFormat = value;
        catalogConfig.bitField |= 0x800;
    }

    public static void setSecondaryFormat(CategoryConfig catalogConfig, SecondaryFormat value) {
        catalogConfig.getClass();
        value.getClass();
        catalogConfig.secondaryFormat = value;
        catalogConfig.bitField |= 0x200;
    }

    public static void setFormatOptions(CategoryConfig catalogConfig, FormatOptions value) {
        catalogConfig.getClass();
        catalogConfig.formatOptions = value;
        catalogConfig.bitField |= 0x400;
    }

    public static CategoryConfigBuilder newBuilder() {
        return (CategoryConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CategoryConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setIdentifier(CategoryConfig catalogConfig, String value) {
        catalogConfig.getClass();
        value.getClass();
        // Bit 0x2 is set before the assignment, but value was already checked, so a null never
        // leaves the bit set with a stale identifier.
        catalogConfig.bitField |= 2;
        catalogConfig.identifier = value;
    }

    /**
     * Appends every element of values, first swapping the shared or immutable list for a private
     * mutable copy so the EMPTY instance is never changed.
     */
    public static void addAllItems(CategoryConfig catalogConfig, ArrayList values) {
        List currentItems = catalogConfig.items;
        // An immutable list is first copied into a mutable one with more capacity
        if (!((BaseProtoList) currentItems).mutable) {
            int size = currentItems.size();
            int capacity;
            // Capacity doubles the current size, with a floor of 10 for an empty list: size 0
            // gives 10, size 4 gives 8.
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }
            ArrayProtoList arrayList = (ArrayProtoList) currentItems;
            // Guards against size + size overflowing to a negative capacity on a huge list, which
            // throws IllegalArgumentException instead of copying.
            if (capacity < arrayList.size) {
                throw new IllegalArgumentException();
            }
            // Arrays.copyOf pads the copy with nulls up to the capacity, and the stored size keeps
            // only the real elements visible.
            catalogConfig.items = new ArrayProtoList(Arrays.copyOf(arrayList.elements, capacity), arrayList.size, true);
        }
        ProtoListUtil.addAll(values, catalogConfig.items);
    }


    public final String getIdentifier() {
        return this.identifier;
    }

    public final EncoderConfig getEncoderConfig() {
        EncoderConfig encoderConfigProto = this.encoderConfig;
        // An unset encoder config reads as EncoderConfig's default instance, so callers never
        // receive null.
        return encoderConfigProto == null ? EncoderConfig.getDefaultInstance() : encoderConfigProto;
    }

    public final PrimaryConfig getPrimaryConfig() {
        PrimaryConfig configuration = this.primaryConfig;
        return configuration == null ? PrimaryConfig.getDefaultInstance() : configuration;
    }

    @Override
    public final Object dispatch(ProtoMethod method, ProtoMessage message) {
        // The ordinal of the requested operation picks the answer; unknown ordinals throw
        // UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // The schema describes this message from the default instance and a table of
                // entries, with FieldVerifier.INSTANCE at index 5.
                Object[] objArr = {"", "", "", "", "", FieldVerifier.INSTANCE, "", "", "", "", "", "",
                        "", "", ""};
                return new MessageSchema(CategoryConfig.DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new CategoryConfig();
            case 4:
                return new CategoryConfigBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // The volatile field is read once into a local, so the common path after creation
                // takes no lock.
                MessageParser current = CategoryConfig.parser;
                if (current == null) {
                    synchronized (CategoryConfig.class) {
                        // The read is repeated under the class lock, so two threads racing past
                        // the first check still create only one parser.
                        current = CategoryConfig.parser;
                        if (current == null) {
                            current = new DefaultParser();
                            CategoryConfig.parser = current;
                        }
                    }
                }
                return current;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

}
