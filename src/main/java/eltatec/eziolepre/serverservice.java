/*
 * Runs an embedded HTTP server inside an Android service and routes each request, by its URI, to
 * handlers for file listing, upload, download, delete, configuration forms and status pages.
 * onCreate builds the shared process runtime once, loads the event subs and raises service_create,
 * which starts the server and puts the service in the foreground. onStart and onStartCommand both
 * go through handleStart, which raises service_start. Requests arrive as serverweb_handlerequest,
 * and its helpers read and write static fields of the main and usbserialservice modules through
 * mostCurrent. Page handlers fill an HTML template by replacing the "contenutopagx" marker with
 * text returned by a sub in another module.
 */
package eltatec.eziolepre;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Servlet;

public class serverservice extends  android.app.Service {
	/**
	 * Turns any broadcast it receives into a start of this service, so a broadcast can wake the
	 * web server.
	 */
	public static class serverservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, serverservice.class);
			// A null broadcast intent still starts the service, just without the wrapped extra;
			// handleStart then passes the start intent itself to service_start.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set on each creation and cleared in onDestroy. The static handlers reach the main and
     * usbserialservice modules and the ServiceHelper only through this field, so they expect the
     * service to be alive while requests are served.
     */
    static serverservice mostCurrent;
	/**
	 * Shared by every instance in the process. It is created on the first onCreate and is not
	 * reset here, so it survives a destroy and re-create of the service.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return serverservice.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this; 
        // Only the first creation in a process initializes the globals and loads the sub table;
        // later creations reuse processBA and only rebind it to the new instance.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "eltatec.eziolepre", "eltatec.eziolepre.serverservice");
            try {
                // Reflection calls the main module's initializeProcessGlobals so the process
                // globals exist before any event runs here; any failure aborts creation as a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, the name-to-method table that handleStart searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Points the runtime at this instance and marks it not paused; onDestroy undoes both steps
        // in reverse.
        processBA.service = this;
        processBA.setActivityPaused(false);
        
        // In shell mode a CREATE event carrying the ServiceHelper is raised before the normal
        // service_create event.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "eltatec.eziolepre.serverservice", processBA, _service);
		}
        BA.LogInfo("** Service (serverservice) Create **");
        // Runs _service_create below, which starts the HTTP server and the foreground
        // notification.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	public void onStart(android.content.Intent intent, final int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		// The hook runs after service_start has already been raised. START_NOT_STICKY means the
		// system does not restart the service by itself after killing it; only a new start request
		// brings it back.
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
	}
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (serverservice) Start **");
    	// If no service_start sub exists nothing is raised. Its parameter count decides whether an
    	// intent wrapper is built and passed to it.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// A start coming from serverservice_BR carries the original broadcast as the
    				// extra, which is unwrapped here. Any other start passes its own intent. A
    				// null intent leaves the wrapper empty.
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
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; the service only runs as a started service.
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (serverservice) Destroy **");
	    // service_destroy uses mostCurrent._service to leave the foreground, so it has to run
	    // before mostCurrent is cleared below.
	    processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public eltatec.eziolepre.main _main = null;
public eltatec.eziolepre.usbserialservice _usbserialservice = null;
public eltatec.eziolepre.startpoweron _startpoweron = null;
/**
 * The HTTP server. An uploaded file first lands in its TempFolder, and handleupload copies it from
 * there.
 */
public static anywheresoftware.b4a.objects.HttpServer _serverweb = null;
/**
 * Initialized in service_create.
 */
public static anywheresoftware.b4a.objects.collections.Map _templates = null;
public static anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Listening port, set to 5858 in process_globals. It is also used to build the redirect and intro
 * URLs.
 */
public static int _webserverport = 0;
/**
 * HTML served for "/", rebuilt on each service_start from the device IP, the port and the first
 * page path.
 */
public static String _greeting = "";
/**
 * Used here only through GetMyIP. It builds the URLs in service_start and lets the dispatcher skip
 * /downloadapp/ requests that come from the device's own address.
 */
public static anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _appserver = null;
/**
 * 20 rows of 5 strings. Column 0 is a request path that the dispatcher compares exactly, and
 * column 4 is the HTML that handlemainpage sends for that row.
 */
public static String[][] _arpag = null;
public static String _sstitoloprg = "";
/**
 * Work folder. The normal (non-full) list, delete and upload routes are kept inside it.
 */
public static String _servicenomedirwork = "";
/**
 * Folder served by /downloadapp/, which also serves as the containment limit for those files.
 */
public static String _servicepathdownload = "";
/**
 * Folder served by /immagini/, which also serves as the containment limit for those files.
 */
public static String _servicepathimmagini = "";
/**
 * Template for the file-browser pages; handlelist puts its list and upload form at the
 * "contenutopagx" marker.
 */
public static String _servicepagesplora = "";
/**
 * Template for the sensor index page (page code 200).
 */
public static String _ssautoreloadsens = "";
/**
 * Template shared by the comm status and configuration pages (codes 201, 203 and 204) and by the
 * two comm form handlers.
 */
public static String _sspagconfcom = "";
/**
 * Template for the rx/tx data page (code 202).
 */
public static String _sspagautosens = "";
/**
 * Last sensor values, sent back as the "_ds01" answer of handlegestdom.
 */
public static String _lastdoasens = "";
public static String _lastvalsens = "";
/**
 * Percent-escapes are decoded as UTF-8, so "/a%20b" becomes "/a b". Every path taken from a URI
 * goes through here before any file call.
 */
public static String  _decodepath(String _pathwww) throws Exception{
return _su.DecodeUrl(_pathwww,"UTF8");
}
// True when the path, its parent references resolved, is the folder or lies inside it
public static boolean  _dentrocartella(String _percorso,String _cartella) throws Exception{
// Paths.get with "/" makes relative and absolute forms compare alike, and normalize resolves "..".
// For example, "sd/work/../x" becomes "/sd/x", which is not under "/sd/work", so the result is
// false. Path.startsWith compares whole components, so "/sd/workx" is not inside "/sd/work".
return java.nio.file.Paths.get("/",_percorso).normalize().startsWith(java.nio.file.Paths.get("/",_cartella).normalize());
}
public static String  _encodepath(String _pathwww) throws Exception{
// Inverse of decodepath. It is used for every path put into a link or a redirect.
return _su.EncodeUrl(_pathwww,"UTF8");
}
/**
 * Deletes one file named by the URI after the route prefix. The path is split at its last slash
 * into folder and name; for example, "storage/0/work/a.txt" gives dir "storage/0/work" and s
 * "a.txt". A path with no slash makes substring(0,-1) throw, and the dispatcher's catch turns that
 * into a 500 response.
 */
public static String  _handleelimina(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp,String _path,String _pathris) throws Exception{
String _dir = "";
String _s = "";
int _l = 0;
_path = _decodepath(_req.getRequestURI().substring(_path.length()));
_l = _path.lastIndexOf("/");
_s = _path.substring(_l+1);
_dir = _path.substring(0,_l);
// The confining folder depends on the list the link came from: the work folder for the normal
// erase list, and the external root for the full one. A path outside that folder gets the refusal
// text and nothing is deleted.
if (_dentrocartella(_path,(_pathris.equals("/erasenormlist/") ? _servicenomedirwork : anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()))==anywheresoftware.b4a.keywords.Common.False) { 
_resp.SendString(" Accesso vietato ");
return "";
 };
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,_s);
// Redirects to the same erase-list mode for the parent folder, so the page reloads without the
// deleted file.
_resp.SendRedirect(_pathris+_encodepath(_dir));
return "";
}
/**
 * Applies the comm form. Each filled Sbaud0..3 field updates the baud rate of slot 0..3, and then
 * at most one Scom field reassigns a slot to another port. The comm configuration page is sent
 * back in both cases.
 */
public static String  _handlegestconfcom(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
String _scom1 = "";
String _sbaud1 = "";
int _ncom = 0;
int _nport = 0;
String _sret = "";
String _scom2 = "";
String _sbaud2 = "";
String _scom3 = "";
String _sbaud3 = "";
String _scom4 = "";
String _sbaud4 = "";
int _nuovaporta = 0;
int _i = 0;
boolean _portaoccupata = false;
String _temp2 = "";
_scom1 = _req.GetParameter("Scom0");
_sbaud1 = _req.GetParameter("Sbaud0");
_scom2 = _req.GetParameter("Scom1");
_sbaud2 = _req.GetParameter("Sbaud1");
_scom3 = _req.GetParameter("Scom2");
_sbaud3 = _req.GetParameter("Sbaud2");
_scom4 = _req.GetParameter("Scom3");
_sbaud4 = _req.GetParameter("Sbaud3");
if (_sbaud1.length()>0) { 
// The comparison is done as text against the stored number, so sending the current rate changes
// nothing. A different value is stored, and the slot's port is reopened through opencom only if
// that port is currently open, so the new rate takes effect on a live port.
if ((_sbaud1).equals(BA.NumberToString(mostCurrent._usbserialservice._numcomserialbaudinuse[0]))==false) { 
mostCurrent._usbserialservice._numcomserialbaudinuse[0] = (int)(Double.parseDouble(_sbaud1));
_ncom = mostCurrent._usbserialservice._numcomserialinuse[0];
if (mostCurrent._usbserialservice._cominuse[_ncom]) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._usbserialservice.getObject(),"opencom",_ncom);
 }
 }
 }
if (_sbaud2.length()>0) { 
if ((_sbaud2).equals(BA.NumberToString(mostCurrent._usbserialservice._numcomserialbaudinuse[1]))==false) { 
mostCurrent._usbserialservice._numcomserialbaudinuse[1] = (int)(Double.parseDouble(_sbaud2));
_ncom = mostCurrent._usbserialservice._numcomserialinuse[1];
if (mostCurrent._usbserialservice._cominuse[_ncom]) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._usbserialservice.getObject(),"opencom",_ncom);
 }
 }
 }
if (_sbaud3.length()>0) { 
if ((_sbaud3).equals(BA.NumberToString(mostCurrent._usbserialservice._numcomserialbaudinuse[2]))==false) { 
mostCurrent._usbserialservice._numcomserialbaudinuse[2] = (int)(Double.parseDouble(_sbaud3));
_ncom = mostCurrent._usbserialservice._numcomserialinuse[2];
if (mostCurrent._usbserialservice._cominuse[_ncom]) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._usbserialservice.getObject(),"opencom",_ncom);
 }
 }
 }
if (_sbaud4.length()>0) { 
if ((_sbaud4).equals(BA.NumberToString(mostCurrent._usbserialservice._numcomserialbaudinuse[3]))==false) { 
mostCurrent._usbserialservice._numcomserialbaudinuse[3] = (int)(Double.parseDouble(_sbaud4));
_ncom = mostCurrent._usbserialservice._numcomserialinuse[3];
if (mostCurrent._usbserialservice._cominuse[_ncom]) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._usbserialservice.getObject(),"opencom",_ncom);
 }
 }
 }
// the first edited port field selects the service slot
if (_scom1.length()>0) { 
_ncom = 0;
_sret = _scom1;
 }else if (_scom2.length()>0) { 
_ncom = 1;
_sret = _scom2;
 }else if (_scom3.length()>0) { 
_ncom = 2;
_sret = _scom3;
 }else if (_scom4.length()>0) { 
_ncom = 3;
_sret = _scom4;
 }else {
_ncom = 0;
_sret = "";
 }
if (_sret.length()>0) { 
// The port the slot used before the change; it is closed below if it is open.
_nport = mostCurrent._usbserialservice._numcomserialinuse[_ncom];
if ((_sret).equals("99")==false) { 
_portaoccupata = anywheresoftware.b4a.keywords.Common.False;
// Scans every configured slot. A requested port that any slot already uses is refused silently,
// and the slot stays as it was.
for (_i = 0; _i <= mostCurrent._usbserialservice._quantiservizi-1; _i++) {
if (mostCurrent._usbserialservice._numcomserialinuse[_i]==Double.parseDouble(_sret)) { 
_portaoccupata = anywheresoftware.b4a.keywords.Common.True;}
 }
if (_portaoccupata==anywheresoftware.b4a.keywords.Common.False) { 
// Closes the old port and clears its state before the slot moves to the new port.
if (mostCurrent._usbserialservice._cominuse[_nport]) { 
mostCurrent._usbserialservice._usbserial[_nport].Close();
mostCurrent._usbserialservice._cominuse[_nport] = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._usbserialservice._comdicosa[_nport] = "";
 }
// The new port replaces the 99 at once, the baud rate is reset to the slot's default, and the new
// port is opened. Example: Scom1="3" with slot 1 on port 2 and no slot on port 3 closes port 2 if
// it is open, sets slot 1 to port 3 at its default rate, and calls opencom(3).
mostCurrent._usbserialservice._numcomserialinuse[_ncom] = 99;
mostCurrent._usbserialservice._numcomserialbaudinuse[_ncom] = mostCurrent._usbserialservice._numcomserialbauddef[_ncom];
mostCurrent._usbserialservice._numcomserialinuse[_ncom] = (int)(Double.parseDouble(_sret));
_nuovaporta = (int)(Double.parseDouble(_sret));
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._usbserialservice.getObject(),"opencom",_nuovaporta);
 }
 }else {
// "99" disables the slot
mostCurrent._usbserialservice._numcomserialinuse[_ncom] = (int)(Double.parseDouble(_sret));
mostCurrent._usbserialservice._numcomserialbaudinuse[_ncom] = mostCurrent._usbserialservice._numcomserialbauddef[_ncom];
 }
 }
// The page body comes from usbserialservice's confcom sub, so it reflects the values just written.
_temp2 = _sspagconfcom.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._usbserialservice.getObject(),"confcom")));
_resp.SetContentType("text/html");
_resp.SendString(_temp2);
return "";
}
/**
 * Copies the configuration form into fields of the main module. An empty field leaves its setting
 * unchanged, and a non-numeric value in a numeric field throws, which the dispatcher turns into a
 * 500 response. The configuration menu page is sent back.
 */
public static String  _handlegestconfig(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
String _sautoon = "";
String _startmod = "";
String _nostop = "";
String _stemaorario = "";
String _saudioimg = "";
String _sprettsstart = "";
String _sttsintonazione = "";
String _sttsvelocita = "";
String _scambioimmag = "";
String _sbacdirnum = "";
String _ssdremov = "";
String _sdiskremov = "";
String _sdirworkext = "";
String _sshowval = "";
String _svaltimer = "";
String _simgcolor = "";
String _sstilemenu = "";
String _swebcolor = "";
String _smenucolor = "";
String _nome = "";
String _cartella = "";
int _l = 0;
String _temp2 = "";
int _istartmod = 0;
_sautoon = _req.GetParameter("Autoon");
_startmod = _req.GetParameter("Startmode");
_nostop = _req.GetParameter("Sleep");
_stemaorario = _req.GetParameter("Temaorario");
_saudioimg = _req.GetParameter("Audioimg");
_sprettsstart = _req.GetParameter("Prettsstart");
_sttsintonazione = _req.GetParameter("Ttsintonazione");
_sttsvelocita = _req.GetParameter("Ttsvelocita");
_scambioimmag = _req.GetParameter("Cambioimmag");
_sbacdirnum = _req.GetParameter("bacdirnum");
_ssdremov = _req.GetParameter("Sdremov");
_sdiskremov = _req.GetParameter("Diskremov");
_sdirworkext = _req.GetParameter("Dirworkext");
_sshowval = _req.GetParameter("Showval");
_svaltimer = _req.GetParameter("Valtimer");
_simgcolor = _req.GetParameter("Imgcolor");
_sstilemenu = _req.GetParameter("Stilemenu");
_swebcolor = _req.GetParameter("Webcolor");
_smenucolor = _req.GetParameter("Menucolor");
if (_sautoon.length()>0 && (((mostCurrent._main._tipoprg).equals(BA.NumberToString(0))) || ((mostCurrent._main._tipoprg).equals(BA.NumberToString(3))))) { 
if ((_sautoon).equals(BA.NumberToString(0))) { 
mostCurrent._main._autostart = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"Autostart.txt")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"Autostart.txt");
 };
 }else if ((_sautoon).equals(BA.NumberToString(1))) { 
mostCurrent._main._autostart = 1;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"Autostart.txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"Autostart.txt","on");
 };
 };
 };
if (_startmod.length()>0) { 
// 1: take the requested start mode, 2: web menu entry, kiosk mode off
_istartmod = 0;
// Example with webvocimenu = 5: "3" stores kioskmode 3, "7" sets kioskmode to 0, and "25" matches
// no range, so istartmod stays 0 and kioskmode is unchanged.
if ((_startmod).equals(BA.NumberToString(0))) { 
_istartmod = 1;
 }else if (Double.parseDouble(_startmod)>0 && Double.parseDouble(_startmod)<mostCurrent._main._webvocimenu) { 
_istartmod = 1;
 }else if (Double.parseDouble(_startmod)>=mostCurrent._main._webvocimenu && Double.parseDouble(_startmod)<=19) { 
_istartmod = 2;
 }else if (Double.parseDouble(_startmod)>=20 && Double.parseDouble(_startmod)<=23) { 
_istartmod = 1;
 }else if (Double.parseDouble(_startmod)>=30 && Double.parseDouble(_startmod)<=33) { 
_istartmod = 1;
 }else if (Double.parseDouble(_startmod)>=40 && Double.parseDouble(_startmod)<=43) { 
_istartmod = 1;
 }
if (_istartmod==1) { 
mostCurrent._main._kioskmode = (int) (Double.parseDouble(_startmod));
 }else if (_istartmod==2) { 
mostCurrent._main._kioskmode = 0;
 };
 };
if (_nostop.length()>0) { 
if ((_nostop).equals(BA.NumberToString(0))) { 
mostCurrent._main._androidnosleep = 0;
 }else if ((_nostop).equals(BA.NumberToString(1))) { 
mostCurrent._main._androidnosleep = 1;
 };
 };
if (_stemaorario.length()>0) { 
mostCurrent._main._temahh = (int) (Double.parseDouble(_stemaorario));};
if (_saudioimg.length()>0) { 
mostCurrent._main._audioon = (int) (Double.parseDouble(_saudioimg));};
// The text is accepted only when it has 1 to 39 characters.
if (_sprettsstart.length()>0 && _sprettsstart.length()<40) { 
mostCurrent._main._prettsw = _sprettsstart;};
if (_sttsintonazione.length()>0) { 
mostCurrent._main._ttsinton = (int) (Double.parseDouble(_sttsintonazione));};
if (_sttsvelocita.length()>0) { 
mostCurrent._main._ttsveloc = (int) (Double.parseDouble(_sttsvelocita));};
if (_scambioimmag.length()>0) { 
if ((_scambioimmag).equals(BA.NumberToString(0))) { 
mostCurrent._main._cambioimg = 0;
 }else if ((_scambioimmag).equals(BA.NumberToString(1))) { 
mostCurrent._main._cambioimg = 1;
 }else if ((_scambioimmag).equals(BA.NumberToString(2))) { 
mostCurrent._main._cambioimg = 2;
 };
 };
// This field has no length check. Any value other than "0", "1" or "2" leaves bacdirn unchanged.
if ((_sbacdirnum).equals(BA.NumberToString(0))) { 
mostCurrent._main._bacdirn = 0;}
else if ((_sbacdirnum).equals(BA.NumberToString(1))) { 
mostCurrent._main._bacdirn = 1;}
else if ((_sbacdirnum).equals(BA.NumberToString(2))) { 
mostCurrent._main._bacdirn = 2;};
// The path is split at its last slash into folder and name for File.Exists. It is stored only if
// that entry exists, and a value with no slash is ignored.
if (_ssdremov.length()>0 && _ssdremov.contains("/")) { 
_l = _ssdremov.lastIndexOf("/");
_nome = _ssdremov.substring(_l+1);
_cartella = _ssdremov.substring(0,_l);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_cartella,_nome)) { 
mostCurrent._main._pathsdremovibile = _ssdremov;};
 };
if (_sdiskremov.length()>0 && _sdiskremov.contains("/")) { 
_l = _sdiskremov.lastIndexOf("/");
_nome = _sdiskremov.substring(_l+1);
_cartella = _sdiskremov.substring(0,_l);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_cartella,_nome)) { 
mostCurrent._main._pathdiskremovibile = _sdiskremov;};
 };
if (_sdirworkext.length()>0) { 
mostCurrent._main._dirworkremovibile = _sdirworkext;};
// Out-of-range values are ignored: show mode must be 0 to 27, and the image timer 5 to 120.
if (_sshowval.length()>0 && Double.parseDouble(_sshowval)>=0 && Double.parseDouble(_sshowval)<=27) { 
mostCurrent._main._modeshow = (int) (Double.parseDouble(_sshowval));};
if (_svaltimer.length()>0 && Double.parseDouble(_svaltimer)>=5 && Double.parseDouble(_svaltimer)<=120) { 
mostCurrent._main._valtimerimg = (long) (Double.parseDouble(_svaltimer));};
// Color names map to predefined colors of the main module. The image color accepts six names,
// while the web and menu colors accept five; an unknown name leaves the value unchanged.
if (_simgcolor.length()>0) { 
if ((_simgcolor).equals("colore1")) { 
mostCurrent._main._imgcolor = mostCurrent._main._colore1;}
else if ((_simgcolor).equals("colore2")) { 
mostCurrent._main._imgcolor = mostCurrent._main._colore2;}
else if ((_simgcolor).equals("colore3")) { 
mostCurrent._main._imgcolor = mostCurrent._main._colore3;}
else if ((_simgcolor).equals("colore4")) { 
mostCurrent._main._imgcolor = mostCurrent._main._colore4;}
else if ((_simgcolor).equals("colore5")) { 
mostCurrent._main._imgcolor = mostCurrent._main._colore5;}
else if ((_simgcolor).equals("colore6")) { 
mostCurrent._main._imgcolor = mostCurrent._main._colore6;};
 };
if (_sstilemenu.length()>0) { 
// "0" selects style 0, and any other non-empty value selects style 1.
if ((_sstilemenu).equals(BA.NumberToString(0))) { 
mostCurrent._main._stilemenuweb = 0;}
else {
mostCurrent._main._stilemenuweb = 1;};
 };
if (_swebcolor.length()>0) { 
if ((_swebcolor).equals("colore1")) { 
mostCurrent._main._webcolor = mostCurrent._main._colore1;}
else if ((_swebcolor).equals("colore2")) { 
mostCurrent._main._webcolor = mostCurrent._main._colore2;}
else if ((_swebcolor).equals("colore3")) { 
mostCurrent._main._webcolor = mostCurrent._main._colore3;}
else if ((_swebcolor).equals("colore4")) { 
mostCurrent._main._webcolor = mostCurrent._main._colore4;}
else if ((_swebcolor).equals("colore5")) { 
mostCurrent._main._webcolor = mostCurrent._main._colore5;};
 };
if (_smenucolor.length()>0) { 
if ((_smenucolor).equals("colore1")) { 
mostCurrent._main._menucolor = mostCurrent._main._colore1;}
else if ((_smenucolor).equals("colore2")) { 
mostCurrent._main._menucolor = mostCurrent._main._colore2;}
else if ((_smenucolor).equals("colore3")) { 
mostCurrent._main._menucolor = mostCurrent._main._colore3;}
else if ((_smenucolor).equals("colore4")) { 
mostCurrent._main._menucolor = mostCurrent._main._colore4;}
else if ((_smenucolor).equals("colore5")) { 
mostCurrent._main._menucolor = mostCurrent._main._colore5;};
 };
_temp2 = mostCurrent._main._pagconfmenu.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._main.getObject(),"loadpagconfmenu")));
_resp.SetContentType("text/html");
_resp.SendString(_temp2);
return "";
}
/**
 * Applies the sensor-work form (data mode, master IP, web index mode) to usbserialservice and
 * sends back the page from its confsenswork sub.
 */
public static String  _handlegestconfsenswork(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
String _smod = "";
String _smast = "";
String _swebxmode = "";
String _temp2 = "";
String _s = "";
int _i = 0;
int _v = 0;
int _posizione = 0;
_smod = _req.GetParameter("Sensmode");
_smast = _req.GetParameter("Ipmaster");
_swebxmode = _req.GetParameter("Webxmode");
if (_smod.length()>0) { 
mostCurrent._usbserialservice._sensdatamode = (int) (Double.parseDouble(_smod));};
// The master IP needs more than 6 characters before it is checked at all.
if (_smast.length()>6) { 
_s = _smast.trim();
_v = 0;
// accepted only with exactly three dots and something after the last one
for (_i = 1; _i <= 4; _i++) {
_posizione = _s.indexOf(".");
if (_posizione!=-1) { 
_s = _s.substring(_posizione+1);
_v = _v+1;
 };
 }
if (_v==3 && _s.length()>0) { 
mostCurrent._usbserialservice._ipmaster = _smast;
 };
 };
if (_swebxmode.length()>0) { 
mostCurrent._usbserialservice._webindexmode = (int) (Double.parseDouble(_swebxmode));};
_temp2 = _sspagconfcom.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._usbserialservice.getObject(),"confsenswork")));
_resp.SetContentType("text/html");
_resp.SendString(_temp2);
return "";
}
public static String  _handlegestdom(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
String _contenuto = "";
String _path = "";
long _l = 0L;
String _srisp = "";
_path = _decodepath(_req.getRequestURI());
// A URI shorter than 8 characters gives an empty code, which falls through to the " ??" answer.
if (_path.length()>=8) { 
_l = _path.indexOf("_");
_srisp = _path.substring((int) (_l+1),(int) (_l+1+4));
}else {
_srisp = "";
 };
_srisp = "/Ris_"+_srisp;
_srisp = "http://"+_req.getRemoteAddress()+":"+BA.NumberToString(_webserverport)+_srisp;
if (_srisp.endsWith("_ds01")) { 
anywheresoftware.b4a.keywords.Common.Log("Lastvalsens: "+_lastvalsens);
_contenuto = " "+_lastdoasens+" "+_encodepath(_lastvalsens);
}else if(_srisp.endsWith("_csme")) { 
_contenuto = " OK";
// A "_csme" request also records in the main module that the server answered.
mostCurrent._main._serverisrun = anywheresoftware.b4a.keywords.Common.True;
}else {
_contenuto = " ??";
 };
_srisp = _srisp+_contenuto;
_resp.SendRedirect(_srisp);
return "";
}
/**
 * Handles the "/Ris_<code> <info>" form that handlegestdom produces. For "_ds01", the text after
 * the first space is split into the first 19 characters and the rest from index 20 on; the
 * character at index 19 is skipped as a separator. Both parts go to elaborastrisens. Info of 20
 * characters or fewer gives " NOOK".
 */
public static String  _handlegestris(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
String _provenienza = "";
String _srisp = "";
String _info = "";
String _stri1 = "";
String _stri2 = "";
_provenienza = _decodepath(_req.getRequestURI());
if (_provenienza.length()>=8) { 
_srisp = _provenienza.substring(_provenienza.indexOf("_")+1,_provenienza.indexOf("_")+1+4);};
_srisp = "/Ris_"+_srisp;
if (_srisp.endsWith("_ds01")) { 
_info = _provenienza.substring(_provenienza.indexOf(" ")+1);
if (_info.length()>20) { 
_stri2 = _info.substring(20);
_stri1 = _info.substring(0,19);
anywheresoftware.b4a.keywords.Common.Log("stri1 = "+_stri1+"  stri2 = "+_stri2);
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,mostCurrent._usbserialservice.getObject(),"elaborastrisens",_stri1,_stri2);
_srisp = _srisp+" OK"+" "+_stri1+" "+_stri2;
}else {
_srisp = _srisp+" NOOK"+" "+_info+" ";
 };
 }else {
_srisp = _srisp+" ??";
 };
_resp.SetContentType("text/html");
// The answer is HTML-encoded because it echoes text taken from the URI.
_resp.SendString(android.text.TextUtils.htmlEncode(_srisp));
return "";
}
/**
 * Builds the file-browser page. fullaccess roots browsing at the external storage, and otherwise
 * browsing stays inside the work folder. fileshow switches from view/download links with an upload
 * form to delete links. The route prefix in path is kept in every folder link, so navigation stays
 * in the same mode.
 */
public static String  _handlelist(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp,boolean _fullaccess,boolean _fileshow,String _path) throws Exception{
String _dir = "";
anywheresoftware.b4a.objects.collections.List _files = null;
anywheresoftware.b4a.objects.collections.List _folders = null;
anywheresoftware.b4a.objects.collections.List _fls = null;
int _i = 0;
StringBuilderWrapper _sb = null;
StringBuilderWrapper _uploadform = null;
StringBuilderWrapper _container = null;
String _name = "";
String _dx = "";
String _temp2 = "";
// Paths are carried without a leading slash, for example "storage/emulated/0/work/".
_dir = _decodepath(_req.getRequestURI().substring(_path.length()));
if (_dir.contains("../")) { 
// go up one folder
_dx = _dir.substring(0,_dir.lastIndexOf("../")-1);
_dir = _dx.substring(0,_dx.lastIndexOf("/"));
 };
if (_fullaccess) { 
// full access is kept inside the external root
if (_dir.equals("") == false) { 
// The root's leading slash is dropped to match the relative form above. Any dir outside the root
// is replaced by the root listing instead of being refused.
if (_dir.startsWith(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal().substring(1))==anywheresoftware.b4a.keywords.Common.False || _dentrocartella(_dir,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal())==anywheresoftware.b4a.keywords.Common.False) { 
_dir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal().substring(1);
 };
 }else {
_dir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal().substring(1);
 };
 }else if (_dir.contains(_servicenomedirwork)==anywheresoftware.b4a.keywords.Common.False || _dentrocartella(_dir,_servicenomedirwork)==anywheresoftware.b4a.keywords.Common.False) { 
_resp.SendString(" Accesso vietato ");
return "";
 };
_files = new anywheresoftware.b4a.objects.collections.List();
_folders = new anywheresoftware.b4a.objects.collections.List();
_folders.Initialize();
_files.Initialize();
_fls = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
// ListFiles returns an uninitialized list when the folder cannot be read.
if (_fls.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_resp.SendString("Cannot access folder.");
 }else {
for (_i = 0; _i <= _fls.getSize()-1; _i++) {
_name = BA.ObjectToString(_fls.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_dir,_name)) { 
_folders.Add(_name);
 }else {
_files.Add(_name);
 };
 }
// Full mode always offers "..". Normal mode offers it only below the work folder: for example
// "x/work/sub" gets it, while "x/work" and "x/work/" do not, so the user cannot climb out of the
// work folder.
if (_fullaccess) { 
_folders.Add("..");
 }else {
if (_dir.contains(_servicenomedirwork+"/") && (_dir.endsWith(_servicenomedirwork)==anywheresoftware.b4a.keywords.Common.True || _dir.endsWith(_servicenomedirwork+"/")==anywheresoftware.b4a.keywords.Common.True)==anywheresoftware.b4a.keywords.Common.False) { 
_folders.Add("..");
 };
 };
_sb = new StringBuilderWrapper();
_sb.Initialize();
// With no files, the folder heading is shown whatever the mode.
if (_files.getSize()==0) { 
_sb.Append("<h2> Elenco Cartelle (seleziona) : </h2>");
 }else if (_fileshow==anywheresoftware.b4a.keywords.Common.False) { 
_sb.Append("<h2> Elenco File (si possono aggiungere o scaricare files) : </h2>");
 }else {
_sb.Append("<h2> Elenco File (si possono solo cancellare i files) : </h2>");
 };
_sb.Append("<hr>");
if (anywheresoftware.b4a.keywords.Common.Not(_fileshow)) { 
_sb.Append("<ul class='w3-ul w3-card-4'> ").Append("Path  ").Append(android.text.TextUtils.htmlEncode(_dir)).Append(" </b><br/>");
 }else {
_sb.Append("<ul class='w3-ul w3-card-4 w3-red'> ").Append("Path  ").Append(android.text.TextUtils.htmlEncode(_dir)).Append(" </b><br/>");
 };
_sb.Append("<br>");
// Folders come first and files second, each sorted ascending without regard to case.
_folders.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
_files.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
for (_i = 0; _i <= _folders.getSize()-1; _i++) {
_name = BA.ObjectToString(_folders.Get(_i));
_sb.Append("<li>");
// A folder link ends with "/", so a ".." entry produces the "../" suffix handled at the top of
// this method.
_sb.Append("<a href='").Append(_path).Append(_encodepath(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_name))).Append("/'>").Append(android.text.TextUtils.htmlEncode(_name)).Append("</a>");
_sb.Append("</li>");
 }
for (_i = 0; _i <= _files.getSize()-1; _i++) {
_name = BA.ObjectToString(_files.Get(_i));
_sb.Append("<li>");
if (_fileshow==anywheresoftware.b4a.keywords.Common.False) { 
// In view mode each file links to /download/, which the dispatcher serves only from under the
// external root.
_sb.Append(android.text.TextUtils.htmlEncode(_name)).Append(" (").Append("<a href='/download/").Append(_encodepath(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_name))).Append("'>ViewOrDownload</a>)");
 }else {
if (_fullaccess==anywheresoftware.b4a.keywords.Common.False) { 
// Delete links pick the route that matches the access level, and handleelimina then checks the
// path against the matching folder.
_sb.Append(android.text.TextUtils.htmlEncode(_name)).Append(" (").Append("<a href='/eliminanorm/").Append(_encodepath(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_name))).Append("'>CancellaQuestoFile</a>)");
 }else {
_sb.Append(android.text.TextUtils.htmlEncode(_name)).Append(" (").Append("<a href='/eliminafull/").Append(_encodepath(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_name))).Append("'>CancellaQuestoFile</a>)");
 };
 };
_sb.Append("</li>");
 }
_sb.Append("</ul>");
_uploadform = new StringBuilderWrapper();
_container = new StringBuilderWrapper();
_uploadform.Initialize();
// $LIST$ and $ACTION$ are placeholders filled only after the template has been filled.
_uploadform.Append("$LIST$").Append("<hr>");
if (anywheresoftware.b4a.keywords.Common.Not(_fileshow)) { 
// The upload form appears only in view mode, and only in full mode or when dir is inside the work
// folder.
if (_fullaccess || _dir.contains(_servicenomedirwork+"/")) { 
_uploadform.Append("<h2> Upload File").Append("</h2>");
_uploadform.Append("<form method='POST' enctype='multipart/form-data' action='$ACTION$'>");
_uploadform.Append("File da caricare: <input type='file' name='upfile'>");
_uploadform.Append("<br><input Type='submit' value='Press'> per caricare il File.</form>");
_uploadform.Append("<br>");
 };
 }else {
if (_files.getSize()>0) { 
_uploadform.Append("<h2 style='color:red'>Attenzione : qui puoi cancellare file !! ");
 }else {
_uploadform.Append("<h2 style='color:red'>Non ci sono files che possono essere cancellati");
 };
_uploadform.Append("</h2>");
 };
_container.Initialize();
_container.Append("<div class='w3-content w3-card-8 w3-white' style='width:100%'>");
_container.Append("<div class='w3-container'>");
_container.Append("<p></p>");
_container.Append(BA.ObjectToString(_uploadform));
_container.Append("</div>");
_container.Append("</div>");
_temp2 = _servicepagesplora.replace("contenutopagx",BA.ObjectToString(_container));
if (anywheresoftware.b4a.keywords.Common.Not(_fileshow)) { 
// Both upload prefixes are 8 characters long, which is why handleupload can strip
// "/upload/".length() for either route.
_temp2 = _temp2.replace("$ACTION$",(_fullaccess ? "/upezio/" : "/upload/")+_encodepath(_dir));};
_temp2 = _temp2.replace("$LIST$",BA.ObjectToString(_sb));
_resp.SetContentType("text/html");
_resp.SendString(_temp2);
 };
return "";
}
/**
 * Chooses a page by code: 99 is the greeting, 0 to 20 is column 4 of that arpag row, 100 and 101
 * are pages of the main module, and 200 to 204 are usbserialservice pages. Any other code sends an
 * empty HTML body.
 */
public static String  _handlemainpage(Servlet.ServletResponseWrapper _resp,int _nump) throws Exception{
String _temp2 = "";
if (_nump==99) { 
_temp2 = _greeting;
 }else if (_nump>=0 && _nump<=20) { 
_temp2 = _arpag[_nump][4];
 }else if (_nump==100) { 
_temp2 = mostCurrent._main._pagappintro.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._main.getObject(),"loadappintro",0)));
 }else if (_nump==101) { 
_temp2 = mostCurrent._main._pagconfmenu.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._main.getObject(),"loadpagconfmenu")));
 }else if (_nump==200) { 
// webindexmode 0 selects the loadsensoriindex body, and any other value selects
// loadsensoriindexnew.
if (mostCurrent._usbserialservice._webindexmode==0) { 
_temp2 = _ssautoreloadsens.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._usbserialservice.getObject(),"loadsensoriindex")));
 }else {
_temp2 = _ssautoreloadsens.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._usbserialservice.getObject(),"loadsensoriindexnew")));
 };
 }else if (_nump==201) { 
_temp2 = _sspagconfcom.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._usbserialservice.getObject(),"Statocom")));
 }else if (_nump==202) { 
_temp2 = _sspagautosens.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._usbserialservice.getObject(),"rxtxdatacom")));
 }else if (_nump==203) { 
_temp2 = _sspagconfcom.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._usbserialservice.getObject(),"confcom")));
 }else if (_nump==204) { 
_temp2 = _sspagconfcom.replace("contenutopagx",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._usbserialservice.getObject(),"confsenswork")));
 };
_resp.SetContentType("text/html");
_resp.SendString(_temp2);
return "";
}
/**
 * The server has already saved the upload in TempFolder under the name returned by
 * GetUploadedFile. The target, the folder from the URI plus the client-supplied file name, is
 * checked against the external root (full) or the work folder (normal). A refused upload has its
 * temp file deleted.
 */
public static String  _handleupload(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp,boolean _fullaccess) throws Exception{
String _dir = "";
String _fname = "";
_dir = _decodepath(_req.getRequestURI().substring("/upload/".length()));
_fname = _req.GetUploadedFile("upfile");
if (_dentrocartella(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_req.GetParameter("upfile")),(_fullaccess ? anywheresoftware.b4a.keywords.Common.File.getDirRootExternal() : _servicenomedirwork))==anywheresoftware.b4a.keywords.Common.False) { 
if (_fname.length()>0) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_serverweb.TempFolder,_fname);};
_resp.SendString(" Accesso vietato ");
return "";
 };
if (_fname.length()>0) { 
// The file is copied under the client-supplied name, and its temp copy is removed. The client is
// then redirected to the list page of the same mode.
anywheresoftware.b4a.keywords.Common.File.Copy(_serverweb.TempFolder,_fname,_dir,_req.GetParameter("upfile"));
anywheresoftware.b4a.keywords.Common.File.Delete(_serverweb.TempFolder,_fname);
if (_fullaccess) { 
_resp.SendRedirect("/listfull/"+_encodepath(_dir));
 }else {
_resp.SendRedirect("/listnorm/"+_encodepath(_dir));
 };
 }else {
_resp.SendString(" Nessun file selezionato ");
 };
return "";
}
/**
 * Sets the starting values of all static fields. arpag gets 20 rows of 5 empty strings, so the
 * dispatcher's row lookups never meet null before the pages are loaded.
 */
public static String  _process_globals() throws Exception{
_serverweb = new anywheresoftware.b4a.objects.HttpServer();
_templates = new anywheresoftware.b4a.objects.collections.Map();
_su = new anywheresoftware.b4a.objects.StringUtils();
_webserverport = 5858;
_greeting = "";
_appserver = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_arpag = new String[20][];
{
int d0 = _arpag.length;
for (int i0 = 0;i0 < d0;i0++) {
_arpag[i0] = new String[5];
java.util.Arrays.fill(_arpag[i0],"");
}
}
;
_sstitoloprg = "";
_servicenomedirwork = "";
_servicepathdownload = "";
_servicepathimmagini = "";
_servicepagesplora = "";
_ssautoreloadsens = "";
_sspagconfcom = "";
_sspagautosens = "";
_lastdoasens = "";
_lastvalsens = "";
return "";
}
// Sends the file only when it lies inside the folder
public static String  _sendfiledentro(Servlet.ServletResponseWrapper _resp,String _dir,String _nome,String _cartella) throws Exception{
if (_dentrocartella(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_nome),_cartella)) { 
_resp.SendFile(_dir,_nome);
 }else {
_resp.SendString(" Accesso vietato ");
 };
return "";
}
/**
 * Raised by the HTTP server for each request, through its "Serverweb" event prefix. Routes are
 * tested in order and the first match wins. Prefix routes and fixed pages come first, and the
 * arpag paths are compared exactly last, so a loaded page path cannot shadow a fixed route. A URI
 * that matches nothing gets no content.
 */
public static String  _serverweb_handlerequest(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.Log("Client: "+_req.getRemoteAddress());
anywheresoftware.b4a.keywords.Common.Log(_req.getRequestURI());
if (_req.getRequestURI().startsWith("/listfull/")) { 
_handlelist(_req,_resp,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,"/listfull/");
 }else if (_req.getRequestURI().startsWith("/listnorm/")) { 
_handlelist(_req,_resp,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"/listnorm/");
 }else if (_req.getRequestURI().startsWith("/erasenormlist/")) { 
_handlelist(_req,_resp,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"/erasenormlist/");
 }else if (_req.getRequestURI().startsWith("/erasefulllist/")) { 
_handlelist(_req,_resp,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,"/erasefulllist/");
 }else if (_req.getRequestURI().startsWith("/eliminanorm/")) { 
_handleelimina(_req,_resp,"/eliminanorm/","/erasenormlist/");
 }else if (_req.getRequestURI().startsWith("/eliminafull/")) { 
_handleelimina(_req,_resp,"/eliminafull/","/erasefulllist/");
 }else if (_req.getRequestURI().startsWith("/restartme/")) { 
// CallSubDelayed runs loadwebpages later, so page 0 sent here is still the one that was in arpag
// before the reload.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"loadwebpages");
_handlemainpage(_resp,(int) (0));
 }else if (_req.getRequestURI().startsWith("/assets/")) { 
_setcontenttype(_req.getRequestURI(),_resp);
// The content type is set before the file is sent, from the extension in the URI.
_resp.SendFile(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_decodepath(_req.getRequestURI().substring((int) ("/assets/".length()))));
 }else if (_req.getRequestURI().startsWith("/immagini/")) { 
_setcontenttype(_req.getRequestURI(),_resp);
// "/immagini" is 9 characters long, so the remaining path keeps its leading slash before being
// combined with the image folder and checked against it.
_sendfiledentro(_resp,_servicepathimmagini,_decodepath(_req.getRequestURI().substring((int) (9))),_servicepathimmagini);
 }else if (_req.getRequestURI().startsWith("/downloadapp/")) { 
// Requests coming from the device's own IP address are skipped.
if (anywheresoftware.b4a.keywords.Common.Not(_req.getRemoteAddress().equals(_appserver.GetMyIP()))) { 
_setcontenttype(_req.getRequestURI(),_resp);
// "/downloadapp" is 12 characters long, so here too the leading slash is kept.
_sendfiledentro(_resp,_servicepathdownload,_decodepath(_req.getRequestURI().substring((int) (12))),_servicepathdownload);
 };
 }else if (_req.getRequestURI().startsWith("/download/")) { 
_setcontenttype(_req.getRequestURI(),_resp);
// the leading slash is kept, the path is absolute; only files under the external root are sent
_sendfiledentro(_resp,"",_decodepath(_req.getRequestURI().substring((int) (9))),anywheresoftware.b4a.keywords.Common.File.getDirRootExternal());
 }else if (_req.getRequestURI().startsWith("/upload/")) { 
_handleupload(_req,_resp,anywheresoftware.b4a.keywords.Common.False);
 }else if (_req.getRequestURI().startsWith("/upezio/")) { 
_handleupload(_req,_resp,anywheresoftware.b4a.keywords.Common.True);
 }else if (_req.getRequestURI().startsWith("/Setconfig")) { 
_handlegestconfig(_req,_resp);
 }else if (_req.getRequestURI().startsWith("/Setconfcom")) { 
_handlegestconfcom(_req,_resp);
 }else if (_req.getRequestURI().startsWith("/Setconfsenswork")) { 
_handlegestconfsenswork(_req,_resp);
 }else if (_req.getRequestURI().startsWith("/Dom")) { 
_handlegestdom(_req,_resp);
 }else if (_req.getRequestURI().startsWith("/Ris")) { 
_handlegestris(_req,_resp);
 }else if (_req.getRequestURI().equals("/Pagappintro")) { 
_handlemainpage(_resp,(int) (100));
 }else if (_req.getRequestURI().equals("/Gestconfig")) { 
_handlemainpage(_resp,(int) (101));
 }else if (_req.getRequestURI().equals("/Sensorindex")) { 
_handlemainpage(_resp,(int) (200));
 }else if (_req.getRequestURI().equals("/Statocom")) { 
_handlemainpage(_resp,(int) (201));
 }else if (_req.getRequestURI().equals("/Rxtxcom")) { 
_handlemainpage(_resp,(int) (202));
 }else if (_req.getRequestURI().equals("/Gestconfcom")) { 
_handlemainpage(_resp,(int) (203));
 }else if (_req.getRequestURI().equals("/Gestconfsenswork")) { 
_handlemainpage(_resp,(int) (204));
 }else if (_req.getRequestURI().equals("/")) { 
_handlemainpage(_resp,(int) (99));
 }else if (_req.getRequestURI().equals(_arpag[(int) (0)][(int) (0)])) { 
_handlemainpage(_resp,(int) (0));
 }else if (_req.getRequestURI().equals(_arpag[(int) (1)][(int) (0)])) { 
_handlemainpage(_resp,(int) (1));
 }else if (_req.getRequestURI().equals(_arpag[(int) (2)][(int) (0)])) { 
_handlemainpage(_resp,(int) (2));
 }else if (_req.getRequestURI().equals(_arpag[(int) (3)][(int) (0)])) { 
_handlemainpage(_resp,(int) (3));
 }else if (_req.getRequestURI().equals(_arpag[(int) (4)][(int) (0)])) { 
_handlemainpage(_resp,(int) (4));
 }else if (_req.getRequestURI().equals(_arpag[(int) (5)][(int) (0)])) { 
_handlemainpage(_resp,(int) (5));
 }else if (_req.getRequestURI().equals(_arpag[(int) (6)][(int) (0)])) { 
_handlemainpage(_resp,(int) (6));
 }else if (_req.getRequestURI().equals(_arpag[(int) (7)][(int) (0)])) { 
_handlemainpage(_resp,(int) (7));
 }else if (_req.getRequestURI().equals(_arpag[(int) (8)][(int) (0)])) { 
_handlemainpage(_resp,(int) (8));
 }else if (_req.getRequestURI().equals(_arpag[(int) (9)][(int) (0)])) { 
_handlemainpage(_resp,(int) (9));
 }else if (_req.getRequestURI().equals(_arpag[(int) (10)][(int) (0)])) { 
_handlemainpage(_resp,(int) (10));
 }else if (_req.getRequestURI().equals(_arpag[(int) (11)][(int) (0)])) { 
_handlemainpage(_resp,(int) (11));
 }else if (_req.getRequestURI().equals(_arpag[(int) (12)][(int) (0)])) { 
_handlemainpage(_resp,(int) (12));
 }else if (_req.getRequestURI().equals(_arpag[(int) (13)][(int) (0)])) { 
_handlemainpage(_resp,(int) (13));
 }else if (_req.getRequestURI().equals(_arpag[(int) (14)][(int) (0)])) { 
_handlemainpage(_resp,(int) (14));
 }else if (_req.getRequestURI().equals(_arpag[(int) (15)][(int) (0)])) { 
_handlemainpage(_resp,(int) (15));
 }else if (_req.getRequestURI().equals(_arpag[(int) (16)][(int) (0)])) { 
_handlemainpage(_resp,(int) (16));
 }else if (_req.getRequestURI().equals(_arpag[(int) (17)][(int) (0)])) { 
_handlemainpage(_resp,(int) (17));
 }else if (_req.getRequestURI().equals(_arpag[(int) (18)][(int) (0)])) { 
_handlemainpage(_resp,(int) (18));
 }else if (_req.getRequestURI().equals(_arpag[(int) (19)][(int) (0)])) { 
_handlemainpage(_resp,(int) (19));
 };
 } 
       catch (Exception e) {
			// Recording the exception lets LastException report it. The client gets status 500
			// with the same message that is logged.
			processBA.setLastException(e);
			_resp.setStatus(500);
			Common.Log("Error serving request: "+BA.ObjectToString(Common.LastException(processBA)));
			_resp.SendString("Error serving request: "+BA.ObjectToString(Common.LastException(processBA)));
		};
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notificator = null;
// The HTTP server starts before the service enters the foreground. Notification id 1 must match
// the StopForeground(1) in _service_destroy.
_serverweb.Initialize(processBA,"Serverweb");
_serverweb.Start(_webserverport);
_templates.Initialize();
_notificator = new anywheresoftware.b4a.objects.NotificationWrapper();
_notificator.Initialize();
_notificator.setIcon("icon");
// Tapping the notification opens the main module.
_notificator.SetInfo(processBA,mostCurrent._main._titoloprg,"MiniWebServer is running",mostCurrent._main.getObject());
mostCurrent._service.StartForeground(1,_notificator.getObject());
return "";
}
public static String  _service_destroy() throws Exception{
// The server stops listening before the foreground notification is removed.
_serverweb.Stop();
mostCurrent._service.StopForeground(1);
return "";
}
/**
 * With kioskmode 0, the main module's web view loads the intro page from this server through the
 * device IP. With kioskmode 1 to 19, gestioneweb gets the mode when tipoprg is 0 or 1, and gets 0
 * with false when tipoprg is 2 or more. Higher modes do nothing here.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
if (mostCurrent._main._kioskmode==0) { 
mostCurrent._main._webviewextras1.LoadUrl("http://"+_appserver.GetMyIP()+":"+BA.NumberToString(_webserverport)+"/Pagappintro");
 }else {
if (mostCurrent._main._kioskmode>0 && mostCurrent._main._kioskmode<=19) { 
if ((mostCurrent._main._tipoprg).equals(BA.NumberToString(0)) || (mostCurrent._main._tipoprg).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,mostCurrent._main.getObject(),"gestioneweb",mostCurrent._main._kioskmode,anywheresoftware.b4a.keywords.Common.True);
 }else if (Double.parseDouble(mostCurrent._main._tipoprg)>=2) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,mostCurrent._main.getObject(),"gestioneweb",0,anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
_greeting = "<html><body><p>MiniWebserver - Accedere con "+_appserver.GetMyIP()+":"+BA.NumberToString(_webserverport)+_arpag[0][0]+"</p></body></html>";
return "";
}
/**
 * Takes the text after the last dot as the extension, in lower case; for example
 * "/assets/logo.PNG" gives "png" and "image/png". A URI with no dot leaves the content type unset,
 * and "/a.b/file" gives "b/file", which falls to the octet-stream default.
 */
public static String  _setcontenttype(String _req,Servlet.ServletResponseWrapper _resp) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
String _ext = "";
String _content = "";
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\.([^\\.]*)$",_req);
if (_m.Find()) { 
_ext = _m.Group(1).toLowerCase();
// switchObjectToInt returns the position of the matching name, and an unlisted extension goes to
// the default branch.
switch (BA.switchObjectToInt(_ext,"html","htm","js","gif","png","jpeg","jpg","css","xml","ico","txt")) {
case 0: 
case 1: 
_content = "text/html";
 break;
case 2: 
_content = "text/javascript";
 break;
case 3: 
case 4: 
_content = "image/"+_ext;
 break;
case 5: 
case 6: 
_content = "image/jpeg";
 break;
case 7: 
case 8: 
_content = "text/"+_ext;
 break;
case 9: 
_content = "image/vnd.microsoft.icon";
 break;
case 10: 
_content = "text/plain";
 break;
default: 
_content = "application/octet-stream";
 break;
}
;
_resp.SetContentType(_content);
 };
return "";
}
}
