// Stand-in for EMI's EmiPlugin (1.1, 1.21.1): plain, only the members this mod calls.
package dev.emi.emi.api;

public interface EmiPlugin {

    void register(EmiRegistry registry);
}
