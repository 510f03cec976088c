/*
 * Starts the stand-ins (not part of psic) at the ports of ClientConf.xml: the PKI server stand-in in a
 * CORBA naming service on ORB_Port, the OCSP responder on OCSP_Port, and the LDAP directories (UnboundID's in-memory directory server, schema
 * checking off, loaded from stubs/directory.ldif). Given a main class, it then runs it:
 *   java ... psic.stub.Launcher psic.PSITest.TestPsiApp
 * Tests call start() once per JVM, before PSIApp is first loaded.
 */
package psic.stub;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import psic.ClientConf;

public class Launcher {
    /** The password of the KeyLabel identity: TestPsiApp's passwd. */
    public static final String KEY_PASSWORD = "YOUR_PASSWORD";

    public static PkiServer pki;

    public static synchronized void start() throws Exception {
        if (pki != null) return;
        ClientConf conf = new ClientConf();
        pki = new PkiServer(conf.getParamValue("KeyLabel"), KEY_PASSWORD);

        String port = conf.getParamValue("ORB_Port");
        Properties p = new Properties();
        p.setProperty("org.omg.CORBA.ORBClass", conf.getParamValue("ORBClassName"));
        p.setProperty("org.omg.CORBA.ORBSingletonClass", conf.getParamValue("ORBSingletonClassName"));
        p.setProperty("org.omg.CORBA.ORBInitialPort", port);
        p.setProperty("com.sun.corba.ee.POA.ORBPersistentServerPort", port);
        p.setProperty("org.omg.CORBA.ORBServerId", "1000000");
        ORB orb = ORB.init(new String[0], p);
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        root.the_POAManager().activate();
        NamingContext names = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
        NamingContext context = names.bind_new_context(new NameComponent[] {new NameComponent("Wellhope", "Context")});
        context.rebind(new NameComponent[] {new NameComponent("PKIServer", "Object")},
                root.servant_to_reference(new PsiServant(pki)));

        Thread ocsp = new Thread(new OcspResponder(Integer.parseInt(conf.getParamValue("OCSP_Port")), pki), "ocsp");
        ocsp.setDaemon(true);
        ocsp.start();
        startDirectory(conf);
    }

    /** One in-memory directory holding the certificate, PMI and PA bases, listening on each of their ports. */
    static void startDirectory(ClientConf conf) throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(
                "casn=" + conf.getParamValue("LDAPSearchBase"),
                "soaprivvalue=" + conf.getParamValue("LDAPSOASearchBase"),
                "aatemplate=" + conf.getParamValue("LDAPAATSearchBase"),
                "aaac=" + conf.getParamValue("LDAPAASearchBase"),
                "pasn=" + conf.getParamValue("PALDAPSearchBase"));
        config.setSchema(null);
        List<InMemoryListenerConfig> listeners = new ArrayList<>();
        for (String port : new TreeSet<>(List.of(conf.getParamValue("LDAPPort"), conf.getParamValue("LDAPServerPort"),
                conf.getParamValue("PALDAPServerPort")))) {
            listeners.add(InMemoryListenerConfig.createLDAPConfig("ldap" + port, InetAddress.getByName("127.0.0.1"),
                    Integer.parseInt(port), null));
        }
        config.setListenerConfigs(listeners);
        InMemoryDirectoryServer directory = new InMemoryDirectoryServer(config);
        directory.importFromLDIF(true, "stubs/directory.ldif");
        directory.startListening();
    }

    public static void main(String[] args) throws Exception {
        start();
        String[] rest = java.util.Arrays.copyOfRange(args, 1, args.length);
        Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) rest);
        System.exit(0);
    }
}
