/*
 * Empty final class with no members, so it holds no state and no logic.
 */
package com.valrovex.miraispanish.fragment;

public final class FragmentRegistry {
}
