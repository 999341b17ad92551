/*
 * Models one step of a CSS selector: a combinator, an optional tag name, and attribute conditions
 * and pseudo-classes kept in lists created on demand. toString writes it back as selector text:
 * the combinator prefix, then the tag or '*', then each attribute condition in brackets in the
 * order it was added, then each pseudo-class after a colon.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CssSelector {
    public SelectorCombinator combinator;
    public ArrayList attributes = null;
    public ArrayList pseudoClasses = null;
    public String tagName = null;

    public CssSelector(SelectorCombinator selectorCombinator, String str) {
        this.combinator = null;
        // A null combinator becomes DESCENDANT, which toString writes with no prefix.
        this.combinator = selectorCombinator == null ? SelectorCombinator.DESCENDANT : selectorCombinator;
        this.tagName = str;
    }

    public final void addAttribute(String str, AttributeOperator attributeOperator, String str2) {
        // The list is created on first use, so a selector with no attributes keeps a null list,
        // and toString skips it.
        if (this.attributes == null) {
            this.attributes = new ArrayList();
        }
        this.attributes.add(new AttributeCondition(str, attributeOperator, str2));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        SelectorCombinator selectorCombinator = this.combinator;
        if (selectorCombinator == SelectorCombinator.CHILD) {
            sb.append("> ");
        } else if (selectorCombinator == SelectorCombinator.FOLLOWS) {
            sb.append("+ ");
        }
        String str = this.tagName;
        // A null tag is written as the universal selector; e.g. a CHILD selector with no tag and
        // no conditions prints as "> *".
        if (str == null) {
            str = "*";
        }
        sb.append(str);
        ArrayList arrayList = this.attributes;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                AttributeCondition condition = (AttributeCondition) it.next();
                sb.append('[');
                String str2 = condition.name;
                String str3 = condition.value;
                sb.append(str2);
                // Values are appended unquoted, and any operator other than these three writes
                // only the name; e.g. name lang, EQUALS, value en gives [lang=en], while another
                // operator gives [lang].
                switch (condition.operator) {
                    case EQUALS:
                        sb.append('=');
                        sb.append(str3);
                        break;
                    case INCLUDES:
                        sb.append("~=");
                        sb.append(str3);
                        break;
                    case DASHMATCH:
                        sb.append("|=");
                        sb.append(str3);
                        break;
                    default:
                        break;
                }
                sb.append(']');
            }
        }
        ArrayList arrayList2 = this.pseudoClasses;
        if (arrayList2 != null) {
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                PseudoClassSelector pseudoClass = (PseudoClassSelector) it2.next();
                sb.append(':');
                // Each pseudo-class is written through its own toString.
                sb.append(pseudoClass);
            }
        }
        return sb.toString();
    }
}
