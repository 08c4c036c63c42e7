/*
 * Runs as a background service whose only job is a delayed auto-launch: each start enables a
 * one-second timer, and the first tick disables it and opens the main activity if Autostart.txt
 * exists in the default external directory. A start can come from an intent sent to the service
 * directly or from the nested broadcast receiver, which wraps the incoming intent under the
 * b4a_internal_intent extra for handleStart to unwrap. The lifecycle callbacks do no app work
 * themselves; they raise named events through the static processBA, which dispatches them to the
 * underscore-prefixed static methods below. processBA and mostCurrent are shared by all of these
 * for the life of the process.
 */
package eltatec.eziolepre;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class startpoweron extends Service{

	@Override
	public void onCreate() {
		mostCurrent = this;
        // processBA is static, so this block runs only on the first create in a process; later
        // creates reuse it and only rebind the service and helper. Any failure while running the
        // main class's process globals is rethrown unchecked, so the create fails.
        if (processBA == null) {
            processBA = new BA(this, null, null, "eltatec.eziolepre", "eltatec.eziolepre.startpoweron");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "eltatec.eziolepre.startpoweron", processBA, _service);
		}
        
		BA.LogInfo("** Service (startpoweron) Create **");
		processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
	}

    /**
     * Older platforms call this instead of onStartCommand; because onStartCommand below does not
     * call super, each start reaches handleStart only once.
     */
    @SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
    }   

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	handleStart(intent);
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the process is killed, the system does not recreate the service without a
		// new start intent.
		return Service.START_NOT_STICKY;
    }
    
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (startpoweron) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The service_start handler here takes one parameter, so the wrapper branch runs; a
    		// null intent leaves the wrapper without an object.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
    public void onDestroy() {
		BA.LogInfo("** Service (startpoweron) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.Timer _tmrstart = null;
public eltatec.eziolepre.main _main = null;
public eltatec.eziolepre.serverservice _serverservice = null;
public eltatec.eziolepre.usbserialservice _usbserialservice = null;
private anywheresoftware.b4a.objects.ServiceHelper _service;
public static class startpoweron_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
	        // The received intent travels as an extra so that service_start gets the original
	        // broadcast rather than this start intent.
	        Intent in = new Intent(context, startpoweron.class);
	        if (intent != null)
	        	in.putExtra("b4a_internal_intent", intent);
	        context.startService(in);
		}
    
}
public static java.lang.Class<?> getObject() {
		return startpoweron.class;
	}

public static BA processBA;
static startpoweron mostCurrent;
public static String  _process_globals() throws Exception{
_tmrstart = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _service_create() throws Exception{
// The interval is in milliseconds, and the tmrStart prefix routes each tick to _tmrstart_tick.
_tmrstart.Initialize(processBA,"tmrStart",1000);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_tmrstart.setEnabled(true);
return "";
}
// Opens the main activity once if the Autostart.txt marker file exists
public static String  _tmrstart_tick() throws Exception{
// Disabled before the check, so the timer fires once per service start, about one second after it.
_tmrstart.setEnabled(false);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"Autostart.txt")) {
anywheresoftware.b4a.keywords.Common.Log("Auto Start is enabled");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._main.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.Log("Auto Start is disabled");
 };
return "";
}
}
