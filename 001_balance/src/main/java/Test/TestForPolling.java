package Test;

import balance.DefaultNetNode;
import balance.INetNode;
import balance.strategy.PollingBalance;

public class TestForPolling {
    public static void main(String[] args) {
        PollingBalance pollingBalance = new PollingBalance();
        // The same nodes as TestForRandom, the repeated "4" and 4 included; the repeat is ignored.
        for (int port : new int[] {1, 2, 3, 4, 5, 7, 6, 9, 4}) {
            pollingBalance.addNetNode(new DefaultNetNode(String.valueOf(port), port));
        }

        // Each of the 8 distinct nodes comes once in every 8 picks, printed as ip followed by port.
        for (int i = 0; i < 100; i++) {
            INetNode node = pollingBalance.balanceGet();
            System.out.println(node.getIp() + node.getPort());
        }
    }
}
