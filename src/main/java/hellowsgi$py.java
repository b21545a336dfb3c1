/*
 * Defines a small web app on the bottle library: running the module code builds an app, two HTML
 * templates and two URL routes whose handlers render a greeting or a farewell for the name taken
 * from the path. The constructor builds one code object per function and must run before the
 * module body, which reads the handler code fields. Each code object carries a numeric id that
 * call_function maps back to its Java method, so those ids and the switch must stay in step.
 */
import org.python.compiler.APIVersion;
import org.python.compiler.Filename;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;

@Filename("/home/jdoe/jython2.7rc2/Lib/site-packages/hellowsgi-0.1-py2.7.egg/hellowsgi/__init__.py")
@APIVersion(36)
@MTime(1429291611000L)
public class hellowsgi$py extends PyFunctionTable implements PyRunnable {
    /**
     * These fields are static, so each new instance replaces the code objects built by the one
     * before it.
     */
    static hellowsgi$py self;
    static PyCode f$0;
    static PyCode index$1;
    static PyCode index$2;

    public PyObject f$0(PyFrame frame, ThreadState ts) {
        frame.setline(1);
        String[] fromList = new String[]{"Bottle", "MakoTemplate", "route"};
        // Level -1 keeps Python 2 import rules, trying a relative import before an absolute one;
        // the results come back in fromList order.
        PyObject[] imported = imp.importFrom("bottle", fromList, frame, -1);
        frame.setlocal("Bottle", imported[0]);
        frame.setlocal("MakoTemplate", imported[1]);
        frame.setlocal("route", imported[2]);
        frame.setline(3);
        // simple_app = app = Bottle()
        PyObject value = frame.getname("Bottle").__call__(ts);
        frame.setlocal("simple_app", value);
        frame.setlocal("app", value);
        value = null;
        frame.setline(4);
        // The h filter HTML-escapes the name, so a path like /hello/<i> shows the tag as text.
        value = frame.getname("MakoTemplate").__call__(ts, PyString.fromInterned("<b>Hello ${name | h}</b>!"));
        frame.setlocal("hello_template", value);
        value = null;
        frame.setline(5);
        value = frame.getname("MakoTemplate").__call__(ts, PyString.fromInterned("<b>Bye ${name | h}</b>!"));
        frame.setlocal("bye_template", value);
        value = null;
        frame.setline(8);
        // The undecorated function is passed straight to the route decorator
        PyObject[] defaults = Py.EmptyObjects;
        // A null closure and empty defaults make name a single required argument.
        PyFunction function = new PyFunction(frame.f_globals, defaults, index$1, (PyObject)null);
        defaults = null;
        value = frame.getname("app").__getattr__("route").__call__(ts, PyString.fromInterned("/hello/<name>")).__call__(ts, function);
        frame.setlocal("index", value);
        value = null;
        frame.setline(12);
        defaults = Py.EmptyObjects;
        function = new PyFunction(frame.f_globals, defaults, index$2, (PyObject)null);
        defaults = null;
        value = frame.getname("app").__getattr__("route").__call__(ts, PyString.fromInterned("/bye/<name>")).__call__(ts, function);
        // This rebinds index, so afterwards the name holds only the /bye result; the hello handler
        // survives only in whatever the route call kept.
        frame.setlocal("index", value);
        value = null;
        frame.f_lasti = -1;
        return Py.None;
    }

    public PyObject index$1(PyFrame frame, ThreadState ts) {
        frame.setline(10);
        PyObject value = frame.getglobal("hello_template").__getattr__("render");
        // Local slot 0 is the sole parameter, passed on as the name keyword the template expects.
        PyObject[] args = new PyObject[]{frame.getlocal(0)};
        String[] keywords = new String[]{"name"};
        value = value.__call__(ts, args, keywords);
        frame.f_lasti = -1;
        return value;
    }

    public PyObject index$2(PyFrame frame, ThreadState ts) {
        frame.setline(14);
        PyObject value = frame.getglobal("bye_template").__getattr__("render");
        PyObject[] args = new PyObject[]{frame.getlocal(0)};
        String[] keywords = new String[]{"name"};
        value = value.__call__(ts, args, keywords);
        frame.f_lasti = -1;
        return value;
    }

    public hellowsgi$py(String filename) {
        self = this;
        String[] varnames = new String[]{};
        f$0 = Py.newCode(0, varnames, filename, "<module>", 0, false, false, self, 0, null, null, 0, 4096);
        varnames = new String[]{"name"};
        index$1 = Py.newCode(1, varnames, filename, "index", 8, false, false, self, 1, null, null, 0, 4097);
        varnames = new String[]{"name"};
        index$2 = Py.newCode(1, varnames, filename, "index", 12, false, false, self, 2, null, null, 0, 4097);
    }

    public PyCode getMain() {
        return f$0;
    }

    public static void main(String[] args) {
        try {
            Py.runMain(CodeLoader.createSimpleBootstrap(new hellowsgi$py("hellowsgi$py").getMain()), args);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static CodeBootstrap getCodeBootstrap() {
        // The bootstrap creates instances by reflection through the String constructor, so that
        // constructor's signature must stay as it is.
        return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(hellowsgi$py.class);
    }

    @Override
    public PyObject call_function(int index, PyFrame frame, ThreadState ts) {
        switch (index) {
            case 0:
                return this.f$0(frame, ts);
            case 1:
                return this.index$1(frame, ts);
            case 2:
                return this.index$2(frame, ts);
            // The constructor assigns only ids 0 to 2, so any other id returns null.
            default:
                return null;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
