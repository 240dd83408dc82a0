/*
 * Hands out nodes in round-robin order through a circular doubly linked list of PollingBalanceNode
 * copies, with the inherited pool used for duplicate checks and lookup by hashCode. All three
 * methods are synchronized on the instance, so the links and the pool change together. New nodes
 * go right after headNode, so adding A, B, C gives the cycle A, C, B; balanceGet returns curNode
 * and then moves it one step along.
 */
package balance.strategy;

import balance.AbstractNetNodeBalance;
import balance.INetNode;

/**
 * 轮询策略
 * <p>
 * 利用PollingBalanceNode、PollingBalance进行一个简单的双向链表结构
 */
public class PollingBalance extends AbstractNetNodeBalance {

    /**
     * 每当调用balanceGet时，curNode指向curNode的下一个节点
     * <p>
     * （链表首尾相连，到达链表结尾时，又会指向链表开头）
     */
    private PollingBalanceNode curNode;                                 // 当前节点

    /**
     * 链表开头指针
     */
    private PollingBalanceNode headNode;                                // 链表开头节点

    /**
     * 在链表头节点之后插入新节点，链表为空时新节点同时作为headNode和curNode
     *
     * @param netNode 服务端节点
     */
    @Override
    public synchronized void addNetNode(INetNode netNode) {
        if (netNode == null)
            return;
        // 创建要添加的节点
        PollingBalanceNode newNode = new PollingBalanceNode(netNode.getIp(), netNode.getPort());
        // The caller's node is copied first because the pool stores the linked copies, so this
        // check depends on the copy's hashCode.
        if (nodePool.containsKey(newNode.hashCode()))  // 节点池已有该节点，不再加入链表
            return;
        // 如果head或者cur为空，直接将newNode初始化
        if (curNode == null || headNode == null) {
            headNode = newNode;
            curNode = newNode;
            // A lone node links to itself both ways; the insertion below then leaves that loop
            // unchanged, since head's next is the node itself.
            newNode.setNext(newNode);
            newNode.setPre(newNode);
        }
        // 在head之后插入节点
        newNode.setNext(headNode.getNext());    // newNode的next指向head的next
        headNode.getNext().setPre(newNode);     // head的next节点的pre指向newNode
        headNode.setNext(newNode);              // head的next指向newNode
        newNode.setPre(headNode);               // newNode的pre指向head
        
        // 将节点添加到节点池
        super.addNetNode(newNode);              // 调用AbstractNetNodeBalance的方法, 节点池添加链表中的节点
    }

    /**
     * 移除指定服务端节点
     *
     * @param netNode 服务端节点
     */
    @Override
    public synchronized INetNode removeNetNode(INetNode netNode) {
        if (netNode == null)
            return null;
        // 构造用于在节点池中查找的节点
        PollingBalanceNode target = new PollingBalanceNode(netNode.getIp(), netNode.getPort());
        // The copy only serves as a hash key; the value returned is the linked node actually
        // stored, which the identity checks below need.
        target = (PollingBalanceNode) super.removeNetNode(target);  // 调用AbstractNetNodeBalance的方法, 从节点池移除节点
        if (target == null)
            return null;                                            // 节点池中不存在该节点，直接退出
        // 存在，节点删除
        // 节点池为空，直接退出
        if (nodePool.isEmpty()) {
            // Removing the last node empties the cycle, so both pointers are cleared instead of
            // unlinking.
            curNode = null;
            headNode = null;
            return target;
        }
        // 判断节点
        if (headNode == target)         // 头指针指向被删除节点
            headNode = headNode.getNext();
        // Moving head and cur off the removed node before unlinking keeps both inside the
        // remaining cycle.
        if (curNode == target)          // 当前节点指向被删除节点
            curNode = curNode.getNext();
        // 节点指针变换
        target.getPre().setNext(target.getNext());      // 被删除节点pre的next直接指向被删除节点的next
        target.getNext().setPre(target.getPre());       // 被删除节点next的pre直接指向被删除节点的pre

        // The removed node keeps no links into the cycle once it is returned.
        target.setPre(target);                          // 被删除节点的pre指向自己
        target.setNext(target);                         // 删除节点的next指向自己

        return target;
    }

    /**
     * 获取当前节点，然后curNode指向下一个节点
     *
     * @return 记录服务端地址的节点
     */
    @Override
    public synchronized INetNode balanceGet() {
        // Needs at least one node: with none, curNode is null and this throws
        // NullPointerException.
        PollingBalanceNode cur = curNode;
        curNode = curNode.getNext();
        return cur;
    }
}
