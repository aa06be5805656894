package cyroza.android.perpetualwatch31;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
