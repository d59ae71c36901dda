/*
 * Holds two consecutive compile-time int constants, 2131298732 and 2131298733, inlined into
 * readers.
 */
package android.support.transition;

public final class R$id
{
  public static final int transition_current_scene = 2131298732;
  public static final int transition_scene_layoutid_cache = 2131298733;
}
