package app.menu;

/** Menu a MenuCallback is told about. */
public final class MenuModel {
}
