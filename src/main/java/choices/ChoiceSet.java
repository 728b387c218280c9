/*
 * labels is public, while choices is read only through choice(index). That method does no bounds
 * check of its own, so an index outside the array throws ArrayIndexOutOfBoundsException.
 */
package choices;

// Choices with a label each, at the same index.
public final class ChoiceSet {
    public final String[] labels;
    private final Choice[] choices;

    public ChoiceSet(String[] labels, Choice[] choices) {
        this.labels = labels;
        this.choices = choices;
    }

    public final Choice choice(int index) {
        return choices[index];
    }

    public static final class Choice {
        private final String text;

        public Choice(String text) {
            this.text = text;
        }

        public final String text() {
            return text;
        }
    }
}
