/*
 * Runs a registry center on a free loopback port and talks to it through ResourceRequester and
 * ResourceHolder over one-way RMI calls. Each test registers, logs out or stops holders, then
 * polls the center's address list until it matches. The tests also drive the wire format by hand
 * to check the reply and the closed connection. They also check the exceptions the proxy raises
 * when no result arrives.
 */
package melrarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import balance.DefaultNetNode;

import com.mec.util.ArgumentMaker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import melrarel.NodeCheck.NodePool;
import melrarel.center.RegistryCenter;
import melrarel.resourcer.ResourceHolder;
import melrarel.resourcer.ResourceRequester;

import rmi.core.MethodInformation;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RegistryCenterTest {
    private static RegistryCenter center;
    private static ResourceRequester requester;

    @BeforeAll
    static void startCenter() throws IOException {
        // The check delay is set before any center starts, so stopped holders are dropped within
        // the polling window checkDropsStoppedHolder allows.
        new NodePool().setDelay(100);
        center = startCenter(freePort());
        // One center and requester are shared by all tests, so each test uses its own ResourceInfo
        // to keep the address lists apart.
        requester = requester(center.getPort());
    }

    @AfterAll
    static void stopCenter() {
        // Closes the center's server socket so its port and accept thread don't outlive the test
        // class.
        center.shutdown();
    }

    private static RegistryCenter startCenter(int port) {
        RegistryCenter registryCenter = new RegistryCenter();
        registryCenter.setPort(port);
        registryCenter.startup();
        return registryCenter;
    }

    private static ResourceRequester requester(int centerPort) {
        ResourceRequester resourceRequester = new ResourceRequester();
        resourceRequester.setRegistryIp("127.0.0.1");
        resourceRequester.setRegistryPort(centerPort);
        return resourceRequester;
    }

    private static ResourceHolder holder(int port) {
        ResourceHolder holder = new ResourceHolder(port);
        holder.setRegistryIp("127.0.0.1");
        holder.setRegistryPort(center.getPort());
        return holder;
    }

    private static int freePort() throws IOException {
        // Binding to port 0 lets the system choose an unused port; the socket is closed at once so
        // a center or holder can bind it.
        try (ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private static DefaultNetNode node(int port) throws IOException {
        return new DefaultNetNode(InetAddress.getLocalHost().getHostAddress(), port);
    }

    /** Registry calls are one-way: asks the center, for up to 5 s, until it holds the expected nodes. */
    private static Set<DefaultNetNode> awaitAddresses(ResourceInfo res, Set<DefaultNetNode> expected)
            throws InterruptedException {
        Set<DefaultNetNode> addresses = null;
        // At most 100 tries of 50 ms, about 5 s, stopping early on a match. A null answer never
        // equals a set, so expecting Set.of() requires the center to answer an empty list, not
        // null.
        for (int i = 0; i < 100 && !expected.equals(addresses); i++) {
            Thread.sleep(50);
            List<DefaultNetNode> list = requester.getAddressList(res);
            addresses = list == null ? null : new HashSet<>(list);
        }
        // On timeout the last answer is returned, so the assertion shows what the center actually
        // held.
        return addresses;
    }

    @Test
    void holdersRegisterAndLogOut() throws Exception {
        ResourceInfo res = new ResourceInfo("视频服务器", "1", "1");
        int port1 = freePort();
        ResourceHolder holder1 = holder(port1);
        int port2 = freePort();
        ResourceHolder holder2 = holder(port2);
        holder1.registry(res);
        holder2.registry(res);
        Set<DefaultNetNode> both = Set.of(node(port1), node(port2));
        assertEquals(both, awaitAddresses(res, both));

        // Only holder1 logs out; holder2 must stay listed.
        holder1.logout(res);
        assertEquals(Set.of(node(port2)), awaitAddresses(res, Set.of(node(port2))));
        holder1.shutdown();
        holder2.shutdown();
    }

    @Test
    void checkDropsStoppedHolder() throws Exception {
        ResourceInfo res = new ResourceInfo("图片服务器", "2", "1");
        int port = freePort();
        ResourceHolder holder = holder(port);
        holder.registry(res);
        assertEquals(Set.of(node(port)), awaitAddresses(res, Set.of(node(port))));

        // The holder stops without logging out, so only the center's own check can remove it.
        holder.shutdown();
        assertEquals(Set.of(), awaitAddresses(res, Set.of()));
    }

    @Test
    void unregisteredResourceAnswersNull() {
        // A resource nobody registered yields null rather than an empty list.
        assertNull(requester.getAddressList(new ResourceInfo("nobody", "1", "1")));
    }

    @Test
    void centerEndsEachConnection() throws Exception {
        try (Socket socket = new Socket("127.0.0.1", center.getPort())) {
            socket.setSoTimeout(5000);
            DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
            // The method string is built exactly as RMIClient builds it, so the center resolves it
            // the same way.
            dos.writeUTF(MethodInformation.toFullMethod(
                    IRegistryCenter.class.getMethod("getAddressList", ResourceInfo.class)));
            ArgumentMaker args = new ArgumentMaker();
            // The argument is named arg0, matching the positional names RMIClient sends.
            args.addArg("arg0", new ResourceInfo("nobody", "1", "1"));
            dos.writeUTF(args.toString());
            DataInputStream dis = new DataInputStream(socket.getInputStream());
            // Gson writes a null result as the text "null".
            assertEquals("null", dis.readUTF());
            // -1 means end of stream: the center closed the socket after one reply.
            assertEquals(-1, dis.read());
        }
        // The remote method throws and writes no result: the requester fails instead of waiting.
        assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> assertThrows(UndeclaredThrowableException.class, () -> requester.getAddressList(null)));
    }

    @Test
    void shutdownCenterRefusesCalls() throws IOException {
        // A separate center, so shutting it down leaves the shared one running.
        RegistryCenter registryCenter = startCenter(freePort());
        ResourceRequester resourceRequester = requester(registryCenter.getPort());
        ResourceInfo res = new ResourceInfo("nobody", "1", "1");
        assertNull(resourceRequester.getAddressList(res));

        registryCenter.shutdown();
        // The refused connection throws IOException inside the proxy; the interface method doesn't
        // declare it, so the proxy wraps it in UndeclaredThrowableException.
        assertThrows(UndeclaredThrowableException.class, () -> resourceRequester.getAddressList(res));
    }
}
