/*
 * Fixes a wrap rule at a count of 10, where widthFor gives 156 for indices up to 8 and 155 above
 * that, and passes all constructor values straight to the base class.
 */
package unnamed;

public final class WordWrapRule extends BaseWrapRule {
    @Override
    public final int widthFor(int lineIndex) {
        // Of the ten counted indices only 9 gets 155; negative indices also get 156.
        if (lineIndex <= 8) {
            return 156;
        }
        return 155;
    }

    @Override
    public final int count() {
        return 10;
    }

    public WordWrapRule(boolean flag, int first, int second, int third, int fourth, int fifth, int sixth, int seventh) {
        super(flag, first, second, third, fourth, fifth, sixth, seventh);
    }
}
