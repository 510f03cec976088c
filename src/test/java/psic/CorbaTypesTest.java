/*
 * Builds a two-element PSI_CRL_LIST chain and round-trips it through a CORBA Any with the
 * generated helper. It then inspects the helper type codes: the list's member 3 must be a sequence
 * of the list type itself, and StrDN_CN must wrap a three-by-128 octet array, both on its own and
 * as member 5 of PSI_NAME_INFO.
 */
package psic;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

import psic.PSIPackage.PSI_CRL_LIST;
import psic.PSIPackage.PSI_CRL_LISTHelper;
import psic.PSIPackage.PSI_NAME_INFOHelper;
import psic.PSIPackage.StrDN_CNHelper;

// The type codes of the CORBA glue describe what the helpers marshal
class CorbaTypesTest {
    @Test
    void typeCodesMatchTheMarshalledValues() throws Exception {
        // The inner element has an empty next array, which ends the recursion when the Any is
        // marshalled.
        PSI_CRL_LIST last = new PSI_CRL_LIST(new byte[30], new byte[20], (byte) 2, new PSI_CRL_LIST[0]);
        PSI_CRL_LIST first = new PSI_CRL_LIST(new byte[30], new byte[20], (byte) 1, new PSI_CRL_LIST[] {last});
        Any any = ORB.init().create_any();
        PSI_CRL_LISTHelper.insert(any, first);
        PSI_CRL_LIST back = PSI_CRL_LISTHelper.extract(any);
        assertEquals(1, back.next.length);
        assertEquals(2, back.next[0].reasonCode);
        // Member 3 is the fourth struct member, which holds next.
        TypeCode next = PSI_CRL_LISTHelper.type().member_type(3);
        assertEquals(TCKind.tk_sequence, next.kind());
        assertEquals(PSI_CRL_LISTHelper.id(), next.content_type().id());

        // StrDN_CN is octet[3][128]: three names of 128 octets
        for (TypeCode cn : new TypeCode[] {StrDN_CNHelper.type(), PSI_NAME_INFOHelper.type().member_type(5)}) {
            TypeCode outer = cn.content_type();
            assertEquals(TCKind.tk_array, outer.kind());
            assertEquals(3, outer.length());
            assertEquals(128, outer.content_type().length());
        }
    }
}
