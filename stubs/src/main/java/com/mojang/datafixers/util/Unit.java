// Stand-in for DataFixerUpper's Unit: plain, the one value of a result that carries nothing.
package com.mojang.datafixers.util;

public enum Unit {
    INSTANCE
}
