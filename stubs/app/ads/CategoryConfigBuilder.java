// Stand-in for the generated protobuf-lite builder of CategoryConfig (GeneratedMessageLite.Builder):
// holds a mutable instance made through the message's dispatch and hands it out on build().
package app.ads;

public final class CategoryConfigBuilder {
    public final CategoryConfig instance =
            (CategoryConfig) CategoryConfig.getDefaultInstance().dispatch(ProtoMethod.NEW_INSTANCE, null);

    public CategoryConfig build() {
        return instance;
    }
}
