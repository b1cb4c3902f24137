/*
 * Reports the loader this build targets, always returning the fixed name "fabric".
 */
package architectury_inject_carpentersblocks_common_d11f93932eb340eabd11226b5c4c208f_4a8148c1e5eef1bc64d3bef6489ecb7a06347fa2ac83fa33cb2990b37babe622carpenterblocksrevivedcommon010devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
