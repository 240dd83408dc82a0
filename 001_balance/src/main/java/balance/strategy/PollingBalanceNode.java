/*
 * Adds pre and next links to DefaultNetNode so PollingBalance can chain nodes into a circular
 * doubly linked list. The links start null and change only through the setters, which do no
 * checks.
 */
package balance.strategy;

import balance.DefaultNetNode;

/**
 * 轮询策略服务端节点，节点内添加指向前后节点的指针，组成双向链表结构
 */
public class PollingBalanceNode extends DefaultNetNode {
    /**
     * 前指针
     */
    private PollingBalanceNode pre;

    /**
     * 后指针
     */
    private PollingBalanceNode next;

    public PollingBalanceNode() {
        super();
    }

    public PollingBalanceNode(String ip, int port) {
        super(ip, port);
    }

    public PollingBalanceNode getPre() {
        return pre;
    }

    public void setPre(PollingBalanceNode pre) {
        this.pre = pre;
    }

    public PollingBalanceNode getNext() {
        return next;
    }

    public void setNext(PollingBalanceNode next) {
        this.next = next;
    }
}
