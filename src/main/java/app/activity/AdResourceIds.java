package app.activity;

/**
 * Literal ints rather than R references, so resource changes do not update them.
 */
public final class AdResourceIds {

    public static final int adIdFirst = 2131558506;
    public static final int adIdSecond = 2131558507;
    public static final int adIdThird = 2131558533;
}
