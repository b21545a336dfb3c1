/*
 * Tests a Python WSGI module under Jython: one shared interpreter defines a helper that calls the
 * module's app with a test environ, and the tests check the returned status and page or the app
 * left in __main__.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.python.core.Py;
import org.python.core.PyObject;
import org.python.util.PythonInterpreter;

public class HelloWsgiTest {
    /**
     * Shared by every test; the static block must define the Python helper before call() looks it
     * up.
     */
    private static final PythonInterpreter python = new PythonInterpreter();

    static {
        // Calls the module's app as a WSGI server does and gives back the status and the page.
        python.exec("import hellowsgi, wsgiref.util\n"
                + "def call(path):\n"
                + "    environ = {'PATH_INFO': path}\n"
                + "    wsgiref.util.setup_testing_defaults(environ)\n"
                + "    status = []\n"
                + "    body = ''.join(hellowsgi.app(environ, lambda s, h, e=None: status.append(s)))\n"
                + "    return status[0] + ' ' + body.decode('utf8')\n");
    }

    private static String call(String path) {
        return python.get("call").__call__(Py.newString(path)).toString();
    }

    @Test
    public void helloRendersTheName() {
        assertEquals("200 OK <b>Hello World</b>!", call("/hello/World"));
    }

    @Test
    public void byeEscapesTheNameAndKeepsItsUtf8() {
        assertEquals("200 OK <b>Bye &quot;Zo\u00eb&quot; &amp; &lt;Bob&gt;</b>!",
                call("/bye/\"Zo\u00c3\u00ab\" & <Bob>"));
    }

    @Test
    public void mainRunsTheModuleAsMainWithItsApp() {
        hellowsgi$py.main(new String[0]);
        PyObject main = Py.getSystemState().modules.__finditem__("__main__");
        assertEquals("Bottle", main.__getattr__("app").getType().getName());
        assertEquals(2, main.__getattr__("app").__getattr__("routes").__len__());
    }
}
