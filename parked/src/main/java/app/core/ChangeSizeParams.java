/*
 * Immutable value holding an alignment, a size function, an animation spec and a clip flag, with
 * equality, hashing and text form all derived from these four fields.
 */
package app.core;

public final class ChangeSizeParams {

    public final AlignmentValue alignment;
    public final UnaryFunction size;
    public final AnimationSpecValue animationSpec;
    public final boolean clip;

    public ChangeSizeParams(AlignmentValue alignment, UnaryFunction size, AnimationSpecValue animationSpec, boolean clip) {
        this.alignment = alignment;
        this.size = size;
        this.animationSpec = animationSpec;
        this.clip = clip;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChangeSizeParams)) return false;
        ChangeSizeParams other = (ChangeSizeParams) obj;
        return Checks.areEqual(this.alignment, other.alignment) &&
                Checks.areEqual(size, other.size) &&
                Checks.areEqual(animationSpec, other.animationSpec) &&
                clip == other.clip;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((alignment*31 + size)*31 + animationSpec)*31 +
        // Boolean.hashCode(clip); it calls hashCode on each reference field directly, so all three
        // must be non-null here.
        return Boolean.hashCode(clip) + ((animationSpec.hashCode() + ((size.hashCode() + (alignment.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ChangeSize(alignment=" + alignment + ", size=" + size + ", animationSpec=" + animationSpec + ", clip=" + clip + ')';
    }
}
