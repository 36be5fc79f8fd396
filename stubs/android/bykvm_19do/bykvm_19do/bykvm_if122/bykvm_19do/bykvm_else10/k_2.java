// Stand-in for a GroMore/Pangle SDK class under its shipped (obfuscated) name: the render
// settings of an ad slot; s() is the render type (1 or 2).
package bykvm_19do.bykvm_19do.bykvm_if122.bykvm_19do.bykvm_else10;

public class k_2 {
    private final int renderType;

    public k_2(int renderType) {
        this.renderType = renderType;
    }

    public int s() {
        return renderType;
    }
}
