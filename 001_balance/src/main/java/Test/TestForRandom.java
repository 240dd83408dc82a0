/*
 * Registers nine DefaultNetNode entries in a RandomBalance, with the "4"/4 pair given twice, then
 * prints 100 random picks, each as the ip string joined directly to the port number. Whether the
 * second "4" is dropped depends on DefaultNetNode's equals and hashCode.
 */
package Test;

import balance.DefaultNetNode;
import balance.INetNode;
import balance.strategy.RandomBalance;

public class TestForRandom {
    public static void main(String[] args) {
        RandomBalance randomBalance = new RandomBalance();
        randomBalance.addNetNode(new DefaultNetNode("1", 1));
        randomBalance.addNetNode(new DefaultNetNode("2", 2));
        randomBalance.addNetNode(new DefaultNetNode("3", 3));
        randomBalance.addNetNode(new DefaultNetNode("4", 4));
        randomBalance.addNetNode(new DefaultNetNode("5", 5));
        randomBalance.addNetNode(new DefaultNetNode("7", 7));
        randomBalance.addNetNode(new DefaultNetNode("6", 6));
        randomBalance.addNetNode(new DefaultNetNode("9", 9));
        randomBalance.addNetNode(new DefaultNetNode("4", 4));

        INetNode node = null;
        for (int i = 0; i < 100; i++) {
            // Each pick is independent, so a node may repeat or be missed across the 100 picks.
            node = randomBalance.balanceGet();
            System.out.println(node.getIp() + node.getPort());
        }
    }
}
