package textfield;

/** Stand-in for material's dropdown end icon, which ClickRouter's type 4 serves. */
public final class DropdownAction {
    public boolean shown;

    public void toggle() {
        shown = !shown;
    }
}
