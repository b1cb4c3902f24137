// Stand-in for JEI's ISubtypeInterpreter (19.9+, 1.21.1): plain, only the members this mod calls.
package mezz.jei.api.ingredients.subtypes;

import org.jetbrains.annotations.Nullable;

public interface ISubtypeInterpreter<T> {

    /** What sets this ingredient apart from others of its kind; null when nothing does. */
    @Nullable
    Object getSubtypeData(T ingredient, UidContext context);

    /** The older string form of the subtype; empty when there is none. */
    String getLegacyStringSubtypeInfo(T ingredient, UidContext context);
}
