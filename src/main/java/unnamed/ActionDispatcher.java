/*
 * Forwards an item to the given handler's handle method, and holds no state.
 */
package unnamed;

public final class ActionDispatcher {
  private ActionDispatcher() {} // prevent instance creation

  public static void dispatch(Handler handler, BaseItem2 item) {
    handler.handle(item);
  }
}
