/*
 * Checks the random and polling strategies through INetNodeBalance: addNetNode fills them,
 * balanceGet picks, and removeNetNode drops. The tests assert which nodes are returned, the ring
 * order of polling, and how removal and re-adding reshape the ring.
 */
package balance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import balance.strategy.PollingBalance;
import balance.strategy.RandomBalance;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BalanceStrategyTest {
    private static final DefaultNetNode A = new DefaultNetNode("a", 1);
    private static final DefaultNetNode B = new DefaultNetNode("b", 2);
    private static final DefaultNetNode C = new DefaultNetNode("c", 3);

    private static <T extends INetNodeBalance> T withNodes(T balance) {
        // The fourth node equals A, so the expected results only hold if adding a duplicate leaves
        // one A in the strategy.
        for (DefaultNetNode node : List.of(A, B, C, new DefaultNetNode("a", 1))) {
            balance.addNetNode(node);
        }
        return balance;
    }

    private static List<INetNode> picks(INetNodeBalance balance, int count) {
        List<INetNode> picks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            picks.add(balance.balanceGet());
        }
        return picks;
    }

    @Test
    void randomPicksOnlyNodesStillAdded() {
        RandomBalance balance = withNodes(new RandomBalance());
        // The sets match only if each remaining node is drawn at least once in 200 picks and no
        // removed node ever is.
        assertEquals(Set.of(A, B, C), new HashSet<>(picks(balance, 200)));

        balance.removeNetNode(B);
        assertEquals(Set.of(A, C), new HashSet<>(picks(balance, 200)));
    }

    @Test
    void pollingVisitsEachNodeOncePerRoundInRingOrder() {
        // Six picks over three nodes make two full rounds; a second A in the ring would put it
        // twice in each round.
        assertEquals(List.of(A, C, B, A, C, B), picks(withNodes(new PollingBalance()), 6));
    }

    @Test
    void pollingRemovalKeepsTheRingWhole() {
        PollingBalance balance = withNodes(new PollingBalance());
        // A node that was never added gives null rather than a node.
        assertNull(balance.removeNetNode(new DefaultNetNode("x", 9)));

        assertEquals(A, balance.removeNetNode(A));      // the head and current node
        assertEquals(List.of(C, B, C), picks(balance, 3));

        assertEquals(B, balance.removeNetNode(B));      // the current node, no longer the head
        assertEquals(List.of(C, C), picks(balance, 2));
        assertNull(balance.removeNetNode(B));

        // Once C goes, the ring is empty; re-adding B then makes it the only node, so every pick
        // returns B.
        balance.removeNetNode(C);
        balance.addNetNode(B);
        assertEquals(List.of(B, B), picks(balance, 2));
    }
}
