package hu.selverex.pattern;

/**
 * Permissions required to receive Google Cloud Messages.
 */
public final class Manifest {
    /**
     * Prefixed with the app package, so renaming the package means updating this string.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="hu.selverex.pattern" + ".permission.C2D_MESSAGE";
    }
}
