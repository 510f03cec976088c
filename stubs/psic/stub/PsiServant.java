/*
 * Stand-in for the PKI server's CORBA skeleton (not part of psic): a servant of IDL:psic/PSI:1.0 that
 * reads each request's in-parameters with the project's own helpers, in the order PSIOperations gives,
 * calls the method of the same name on the stand-in, then answers the int result and the out-parameters.
 * An operation the stand-in does not write answers BAD_OPERATION.
 */
package psic.stub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.Streamable;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

import psic.PSIOperations;
import psic.PSIPackage.PSI_PKI_DATA;
import psic.PSIPackage.PSI_PKI_DATAHolder;

public class PsiServant extends Servant implements InvokeHandler {
    private final Object impl;

    public PsiServant(Object impl) {
        this.impl = impl;
    }

    @Override
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return new String[] {"IDL:psic/PSI:1.0"};
    }

    @Override
    public OutputStream _invoke(String op, InputStream in, ResponseHandler rh) {
        Method declared = null;
        for (Method m : PSIOperations.class.getMethods()) {
            if (m.getName().equals(op)) declared = m;
        }
        try {
            if (declared == null) throw new NoSuchMethodException(op);
            Class<?>[] types = declared.getParameterTypes();
            Method target = impl.getClass().getMethod(op, types);
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = read(types[i], in);
            }
            int result = (Integer) target.invoke(impl, args);
            OutputStream out = rh.createReply();
            out.write_long(result);
            for (Object arg : args) {
                if (arg instanceof PSI_PKI_DATAHolder && ((PSI_PKI_DATAHolder) arg).value == null) {
                    ((PSI_PKI_DATAHolder) arg).value = new PSI_PKI_DATA(0, new byte[0]);
                }
                if (arg instanceof Streamable) ((Streamable) arg)._write(out);
            }
            return out;
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION(op);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // out-parameters start as empty holders; everything else is read with its helper
    private static Object read(Class<?> type, InputStream in) throws ReflectiveOperationException {
        if (type == int.class) return in.read_long();
        if (type == String.class) return in.read_string();
        if (Streamable.class.isAssignableFrom(type)) return type.getConstructor().newInstance();
        String helper = type.isArray() ? "psic.PSIPackage.PKIDataSeqHelper" : type.getName() + "Helper";
        return Class.forName(helper).getMethod("read", InputStream.class).invoke(null, in);
    }
}
