/*
 * Holds two consecutive int constants, assigned in the static block so readers fetch them at run
 * time.
 */
package app.resources;

public final class Interpolators {
    public static final int mr_fast_out_slow_in;
    public static final int mr_linear_out_slow_in;

    static {
        mr_fast_out_slow_in = 2131361799;
        mr_linear_out_slow_in = 2131361800;
    }
}
