/*
 * Holds an AndroidComposeView owner, four kp6 queues and a scheduled flag. schedule enqueues at
 * most one pa4 task on the owner's r0 queue while the flag is set. visitSubtreeIf is a static
 * depth-first walk over ik6 node chains that stops descending wherever a predicate matches.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class NodeInvalidator {
    public final AndroidComposeView owner;
    /**
     * Set by schedule. Nothing in this class clears it, so later schedule calls do nothing until
     * other code resets it.
     */
    public boolean scheduled;
    public kp6 semanticsQueue;
    public kp6 drawQueue;
    public kp6 layoutQueue;
    public kp6 measureQueue;

    public NodeInvalidator(AndroidComposeView owner) {
        this.owner = owner;
    }

    // Depth-first walk; the subtree below a node whose predicate matches is skipped.
    public static void visitSubtreeIf(ik6 thisNode, tw7 predicate) {
        // Requires the start node to be attached (flag o). qs4.c is invoked otherwise.
        if(!thisNode.b.o) qs4.c("visitSubtreeIf called on an unattached node");
        // The explicit stack starts with room for 16 nodes and avoids recursion on deep trees.
        jq6 stack = new jq6(new ik6[16]);
        ik6 n = thisNode.b;
        // If the node has a g link, that node is the first one pushed; otherwise igc.j seeds the
        // stack from n itself.
        ik6 c = n.g;
        if(c == null) igc.j(stack, n);
        else stack.b(c);

        outer:
        while(stack.d != 0) {
            // Takes the entry at index d - 1, the most recent push, which makes the walk
            // depth-first.
            n = ((ik6)stack.m(stack.d - 1));
            // Bit 0x20 in e_3 is tested before scanning, so subtrees without that bit are never
            // inspected here.
            if((n.e_3 & 0x20) != 0) {
                // Follows the g chain only while nodes are attached, and stops at the first
                // detached one.
                for(ik6 node = n; node != null && node.o; node = node.g) {
                    if((node.d_3 & 0x20) != 0) {
                        jq6 keys = null;
                        ik6 c2 = node;
                        while(c2 != null) {
                            // An mk6 node is tested against the predicate. A match jumps to the
                            // next stack entry without calling igc.j for n, so nothing below n is
                            // visited.
                            if(c2 instanceof mk6) {
                                if(((mk6)c2).S().t(predicate)) {
                                    continue outer;
                                }
                            } else if((c2.d_3 & 0x20) != 0 && (c2 instanceof bj2)) {
                                // For a bj2 node, counts its q-chain children that carry bit 0x20.
                                // The first one is held in c2, and once a second appears both it
                                // and every later one are collected in keys.
                                int i = 0;
                                c = ((bj2)c2).q;
                                while(c != null) {
                                    if((c.d_3 & 0x20) != 0) {
                                        i++;
                                        if(i == 1) {
                                            c2 = c;
                                        } else {
                                            if(keys == null) keys = new jq6(new ik6[16]);
                                            if(c2 != null) {
                                                keys.b(c2);
                                                c2 = null;
                                            }

                                            keys.b(c);
                                        }
                                    }

                                    c = c.g;
                                }

                                // With exactly one matching child the loop continues directly on
                                // it without allocating. For example, three matches A, B, C put
                                // all three into keys and leave c2 null.
                                if(i == 1) continue;
                            }

                            // Takes the next pending node from keys, which may still be null when
                            // no extra children were collected.
                            c2 = igc.J(keys);
                        }
                    }
                }
            }

            // Reached only when no predicate matched inside n, so the walk continues below n.
            igc.j(stack, n);
        }
    }

    public final void schedule() {
        if(!this.scheduled) {
            this.scheduled = true;
            // The task is added to the owner's queue only when queue.f reports it absent, so one
            // schedule never double-enqueues it.
            pa4 task = new pa4(11, this);
            kp6 queue = this.owner.r0;
            if(!queue.f(task)) queue.b(task);
        }
    }
}
