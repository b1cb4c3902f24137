// Stand-in for JEI's UidContext (19.x, 1.21.1): plain, the two places JEI asks for an ingredient's subtype.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
    Ingredient,
    Recipe
}
