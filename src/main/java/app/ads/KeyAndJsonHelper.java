package app.ads;

import android.graphics.PointF;

import java.security.GeneralSecurityException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyAndJsonHelper implements JsonValueParser, SignalsTransform, ListenerAction, FlagValueSupplier,
        PrimitiveBuilder, ParametersReader, KeyReader, ParametersWriter, KeyWriter {
    public static final KeyAndJsonHelper INSTANCE_X;
    public static final KeyAndJsonHelper INSTANCE_Y;
    public static final KeyAndJsonHelper INSTANCE_Z;
    public static final KeyAndJsonHelper INSTANCE_A;
    public static final KeyAndJsonHelper INSTANCE_B;
    public static final KeyAndJsonHelper INSTANCE_C;
    public static final KeyAndJsonHelper INSTANCE_D;
    public static final KeyAndJsonHelper INSTANCE_E;
    public static final KeyAndJsonHelper INSTANCE_F;

    static {
        INSTANCE_X = new KeyAndJsonHelper();
        INSTANCE_Y = new KeyAndJsonHelper();
        INSTANCE_Z = new KeyAndJsonHelper();
        INSTANCE_A = new KeyAndJsonHelper();
        INSTANCE_B = new KeyAndJsonHelper();
        INSTANCE_C = new KeyAndJsonHelper();
        INSTANCE_D = new KeyAndJsonHelper();
        INSTANCE_E = new KeyAndJsonHelper();
        INSTANCE_F = new KeyAndJsonHelper();
    }

    @Override
    public ParsedParameters parseParameters(SerializedParameters serialization) throws GeneralSecurityException {
        ProtoSerializationEntry entry = KmsEnvelopeProtoConverter.ENTRY;
        KeyTemplateProto template = serialization.keyTemplate;
        if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ".concat(String.valueOf(template.getTypeUrl())));
        }

        KmsEnvelopeFormatProto format;
        try {
            format = KmsEnvelopeFormatProto.parseFrom(template.getValue(), ProtoExtensions.EMPTY);
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
        }
        return KmsEnvelopeProtoConverter.parseFormat(format);
    }

    @Override
    public CryptoKey parseKey(SerializedKey serialization) throws GeneralSecurityException {
        ProtoSerializationEntry entry = KmsEnvelopeProtoConverter.ENTRY;
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
        }
        try {
            KmsEnvelopeKeyProto keyProto = KmsEnvelopeKeyProto.parseFrom(serialization.value, ProtoExtensions.EMPTY);
            if (serialization.outputPrefixType != PrefixType.RAW) {
                throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with OutputPrefixType RAW, got ".concat(String.valueOf(keyProto)));
            }
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got ".concat(String.valueOf(keyProto)));
            }
            KmsEnvelopeSettings parameters = KmsEnvelopeProtoConverter.parseFormat(keyProto.getParams());
            return new KmsEnvelopeKeyData(parameters);
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
        }
    }

    @Override
    public SerializedKey serializeKey(CryptoKey key) throws GeneralSecurityException {
        AesGcmKeyData aesKey = (AesGcmKeyData) key;
        ProtoSerializationEntry entry = AesGcmProtoConverter.ENTRY;
        MessageBuilder builder = AesGcmKeyProto.newBuilder();
        byte[] keyBytes = aesKey.keyBytes.toByteArray();
        ArrayBackedBytes keyValue = ImmutableBytes.copyOf(keyBytes, 0, keyBytes.length);
        builder.copyOnWrite();
        AesGcmKeyProto.setKeyValue((AesGcmKeyProto) builder.instance, keyValue);
        return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesGcmKey",
                ((AesGcmKeyProto) builder.build()).toByteString(), KeyMaterialKind.SYMMETRIC,
                AesGcmProtoConverter.toPrefixType(aesKey.parameters.variant), aesKey.idRequirement);
    }

    @Override
    public SerializedParameters serializeParameters(CryptoParameters parameters) throws GeneralSecurityException {
        AesGcmSettings aesParameters = (AesGcmSettings) parameters;
        ProtoSerializationEntry entry = AesGcmProtoConverter.ENTRY;
        KeyTemplateBuilder templateBuilder = KeyTemplateProto.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
        MessageBuilder formatBuilder = AesGcmKeyFormatProto.newBuilder();
        int keySize = aesParameters.keySizeBytes;
        formatBuilder.copyOnWrite();
        AesGcmKeyFormatProto.setKeySize((AesGcmKeyFormatProto) formatBuilder.instance, keySize);
        templateBuilder.setValue(((AesGcmKeyFormatProto) formatBuilder.build()).toByteString());
        templateBuilder.setOutputPrefixType(AesGcmProtoConverter.toPrefixType(aesParameters.variant));
        return SerializedParameters.create((KeyTemplateProto) templateBuilder.build());
    }

    @Override
    public Object apply(Object obj) throws JSONException {
        JSONObject jSONObject = (JSONObject) obj;
        AdsLogger.log("GMS AdRequest Signals: ");
        AdsLogger.log(jSONObject.toString(2));
        return jSONObject;
    }

    @Override
    public void accept(Object obj) {
        ((AdFailureListener) obj).onFailure(WindowUtils.createError(11, null, null));
    }

    @Override
    public Object getValue() {
        List flags = AdFlags.ALL;
        FlagValues values = (FlagValues) FlagProviders.CURRENT.get();
        values.getClass();
        return Long.valueOf(((Long) FlagValues.LONG_FLAG.read()).longValue());
    }

    @Override
    public Object parse(JsonTokenReader reader, float scale) throws JsonReadException {
        int token = reader.peek();
        PointF point;
        if (token == 1 || token == 3) {
            point = JsonValues.readPoint(reader, scale);
        } else {
            if (token != 7) {
                throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(TokenFormatter.describe(token)));
            }
            point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
        }
        return point;
    }

    @Override
    public Object constructPrimitive(CryptoKey key) throws GeneralSecurityException {
        XChaChaKeyData xChaChaKey = (XChaChaKeyData) key;
        PrimitiveConstructorEntry constructor = XChaChaPrimitives.CONSTRUCTOR;
        // Uses the cipher-backed implementation when a cipher is available
        return CipherBackedAead.CIPHER.get() != null
                ? new CipherBackedAead(((ByteArrayWrapper) xChaChaKey.keyBytes.bytes).toByteArray(), xChaChaKey.outputPrefix.toByteArray())
                : new FallbackAead(2, ((ByteArrayWrapper) xChaChaKey.keyBytes.bytes).toByteArray(), xChaChaKey.outputPrefix.toByteArray());
    }
}
