/*
 * Reads the boards on the USB serial ports for the service that usbserialservice names. Its first
 * create in a process builds the BA and, through reflection, runs main's process globals, so its
 * arrays exist even when main never ran. Each start opens the ports of the used slots, each at its
 * slot's baud rate. Incoming bytes arrive as astream events: they are split into lines, kept per
 * port (the last 10 lines), kept in a shared 20-entry list, and passed to serverservice as the
 * latest reading. The remaining subs build the HTML for the sensor and COM port pages from this
 * state.
 */
package eltatec.eziolepre;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Drives the boards on the USB serial ports: four service slots, each holding a port number (99 = free)
 * and its baud rate. Each line that a board sends is a sensor reading.
 */
public class usbserialservice extends  android.app.Service {
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    static usbserialservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return usbserialservice.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
        // Only the first create in the process builds the BA, runs the globals and loads the subs.
        // Host resets processBA to null to model a new process.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "eltatec.eziolepre", "eltatec.eziolepre.usbserialservice");
            try {
                // Calls main.initializeProcessGlobals through the application's package name. Its
                // flag keeps the globals from running twice when main has already run them.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers the subs of this class, so service_create, service_start, service_destroy
            // and the astream events reach them.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Service (usbserialservice) Create **");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
	}
	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (usbserialservice) Start **");
		// Raised on every start command, and Host issues one for each start request.
		// _service_start skips ports that are already open, so a repeated start does not reopen
		// them.
		processBA.raiseEvent(null, "service_start");
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: the system is not asked to recreate the service after it is killed.
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (usbserialservice) Destroy **");
	    // Raised first, so service_destroy closes the ports while the BA still points at this
	    // service.
	    processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public eltatec.eziolepre.main _main = null;
public eltatec.eziolepre.serverservice _serverservice = null;
public eltatec.eziolepre.startpoweron _startpoweron = null;
/**
 * Number of slots; each slot-indexed array has this many entries.
 */
public static int _quantiservizi = 0;
public static int[] _numcomserialinuse = null;
public static int[] _numcomserialbaudinuse = null;
public static int[] _numcomserialbauddef = null;
public static boolean[] _cominuse = null;
public static String[] _comdicosa = null;
public static anywheresoftware.b4a.objects.UsbSerial[] _usbserial = null;
public static anywheresoftware.b4a.objects.AsyncStreams[] _astream = null;
/**
 * _rxbuffer holds a port's incomplete line; _rxdati holds that port's last 10 lines, newest first.
 */
public static String[] _rxbuffer = null;
public static String[] _rxdati = null;
public static String[] _datasens = null;
public static String[] _valsens = null;
/**
 * How many entries of _datasens and _valsens are filled; it stops at 20.
 */
public static int _numsens = 0;
public static int _webindexmode = 0;
public static int _sensdatamode = 0;
public static String _ipmaster = "";
public static String  _process_globals() throws Exception{
_quantiservizi = 4;
// by slot: the port in use (99 = free slot) and its baud rate
_numcomserialinuse = new int[]{0,99,99,99};
_numcomserialbauddef = new int[]{9600,9600,9600,9600};
_numcomserialbaudinuse = new int[]{9600,9600,9600,9600};
// by port number 0..99
_cominuse = new boolean[100];
_comdicosa = new String[100];
java.util.Arrays.fill(_comdicosa,"");
_rxbuffer = new String[100];
java.util.Arrays.fill(_rxbuffer,"");
_rxdati = new String[100];
java.util.Arrays.fill(_rxdati,"");
_usbserial = new anywheresoftware.b4a.objects.UsbSerial[100];
_astream = new anywheresoftware.b4a.objects.AsyncStreams[100];
// Every port gets its objects up front, so the Close calls in the subs below find an object on
// each port.
for (int i0 = 0;i0 < 100;i0++) {
_usbserial[i0] = new anywheresoftware.b4a.objects.UsbSerial();
_astream[i0] = new anywheresoftware.b4a.objects.AsyncStreams();
}
// the last 20 sensor readings, newest first
_datasens = new String[20];
java.util.Arrays.fill(_datasens,"");
_valsens = new String[20];
java.util.Arrays.fill(_valsens,"");
_numsens = 0;
_webindexmode = 0;
_sensdatamode = 0;
_ipmaster = "";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
// Opens the ports of the slots in use
public static String  _service_start() throws Exception{
int _i = 0;
for (_i = 0; _i <= _quantiservizi-1; _i++) {
// For example, with the defaults slot 0 opens port 0 and slots 1 to 3 are skipped as free.
if (_numcomserialinuse[_i]!=99 && _cominuse[_numcomserialinuse[_i]]==anywheresoftware.b4a.keywords.Common.False) { 
_opencom(_numcomserialinuse[_i]);};
}
return "";
}
public static String  _service_destroy() throws Exception{
int _i = 0;
// Closes the stream before its serial port for every open port, then marks the port unused.
for (_i = 0; _i <= 99; _i++) {
if (_cominuse[_i]) { 
_astream[_i].Close();
_usbserial[_i].Close();
_cominuse[_i] = anywheresoftware.b4a.keywords.Common.False;};
}
return "";
}
// Opens the port at the baud rate of the slot that holds it, closing it first if open
public static String  _opencom(int _ncom) throws Exception{
int _nslot = 0;
int _i = 0;
_nslot = -1;
// There is no break, so if two slots hold the same port, the later slot's baud rate is used.
for (_i = 0; _i <= _quantiservizi-1; _i++) {
if (_numcomserialinuse[_i]==_ncom) { 
_nslot = _i;};
}
// Returns without logging when no slot holds the port or the port is outside 0 to 98.
if (_nslot==-1 || _ncom<0 || _ncom>=99) { 
return "";};
// Closing first lets a second call reopen the port at a changed baud rate.
if (_cominuse[_ncom]) { 
_astream[_ncom].Close();
_usbserial[_ncom].Close();
_cominuse[_ncom] = anywheresoftware.b4a.keywords.Common.False;
 };
// Cleared before the attempt, so after a failed open the port shows no use and no partial line.
_comdicosa[_ncom] = "";
_rxbuffer[_ncom] = "";
if (_usbserial[_ncom].Open(_numcomserialbaudinuse[_nslot],_ncom)) { 
// The new stream replaces the one from _process_globals, so _portadi finds it as the event's
// sender. The prefix astream routes its events to _astream_newdata and _astream_terminated.
_astream[_ncom] = new anywheresoftware.b4a.objects.AsyncStreams();
_astream[_ncom].Initialize(processBA,_usbserial[_ncom].GetInputStream(),_usbserial[_ncom].GetOutputStream(),"astream");
_cominuse[_ncom] = anywheresoftware.b4a.keywords.Common.True;
_comdicosa[_ncom] = "Sensori (servizio "+BA.NumberToString(_nslot+1)+")";
anywheresoftware.b4a.keywords.Common.Log("Porta COM"+BA.NumberToString(_ncom)+" aperta a "+BA.NumberToString(_numcomserialbaudinuse[_nslot])+" baud");
 }else {
anywheresoftware.b4a.keywords.Common.Log("Porta COM"+BA.NumberToString(_ncom)+" non disponibile");
 };
return "";
}
/**
 * Matches the sender by identity against the streams of ports 0 to 98, and returns -1 when none
 * matches.
 */
public static int  _portadi(Object _sender) throws Exception{
int _i = 0;
for (_i = 0; _i <= 98; _i++) {
if (_astream[_i]==_sender) { 
return _i;};
}
return -1;
}
// Each line that the board sends is a reading
public static String  _astream_newdata(byte[] _buffer) throws Exception{
int _ncom = 0;
int _p = 0;
String _riga = "";
String _data = "";
_ncom = _portadi(anywheresoftware.b4a.keywords.Common.Sender(processBA));
if (_ncom==-1) { 
return "";};
// The bytes are decoded as UTF-8 and appended to the unfinished line of that port.
_rxbuffer[_ncom] = _rxbuffer[_ncom]+new String(_buffer,"UTF8");
_p = _rxbuffer[_ncom].indexOf("\n");
// Takes out each complete line. For example, a buffer of 12.5\n13 yields the reading 12.5 and
// keeps 13 until its newline arrives. trim also removes a trailing \r.
while (_p>-1) {
_riga = _rxbuffer[_ncom].substring(0,_p).trim();
_rxbuffer[_ncom] = _rxbuffer[_ncom].substring(_p+1);
// Blank lines are dropped and are not counted as readings.
if (_riga.length()>0) { 
_data = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
_rxdati[_ncom] = _data+" "+_riga+"\n"+_rxdati[_ncom];
// Past 10 lines, the text still ends in \n. Searching back from length-2 finds the newline before
// the last line, so the cut drops the oldest line and keeps 10.
if (_rxdati[_ncom].split("\n").length>10) { 
_rxdati[_ncom] = _rxdati[_ncom].substring(0,_rxdati[_ncom].lastIndexOf("\n",_rxdati[_ncom].length()-2)+1);};
_elaborastrisens(_data,_riga);
 };
_p = _rxbuffer[_ncom].indexOf("\n");
}
return "";
}
public static String  _astream_terminated() throws Exception{
int _ncom = 0;
_ncom = _portadi(anywheresoftware.b4a.keywords.Common.Sender(processBA));
// Only the serial port is closed here. Marking the port unused lets the next service start reopen
// it.
if (_ncom>-1 && _cominuse[_ncom]) { 
_usbserial[_ncom].Close();
_cominuse[_ncom] = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Log("Porta COM"+BA.NumberToString(_ncom)+" chiusa dalla scheda");
 };
return "";
}
// Records a reading: the last one is what /Dom_ds01 sends to the asking device
public static String  _elaborastrisens(String _data,String _valore) throws Exception{
int _i = 0;
// serverservice always holds the newest reading, even after the list below is full.
serverservice._lastdoasens = _data;
serverservice._lastvalsens = _valore;
// Shifts from the end so each entry is copied before it is overwritten; entry 19 falls off.
for (_i = 19; _i >= 1; _i--) {
_datasens[_i] = _datasens[_i-1];
_valsens[_i] = _valsens[_i-1];
}
_datasens[0] = _data;
_valsens[0] = _valore;
if (_numsens<20) { 
_numsens = _numsens+1;};
anywheresoftware.b4a.keywords.Common.Log("Sensore: "+_data+" "+_valore);
return "";
}
// Layout 0: a table of the readings
public static String  _loadsensoriindex() throws Exception{
String _s = "";
int _i = 0;
// With no readings, only a heading and a no-readings note are returned.
if (_numsens==0) { 
return "<h2>Letture dei sensori</h2><p>Nessuna lettura</p>";};
_s = "<h2>Letture dei sensori</h2><table class='w3-table-all'><tr><th>Data</th><th>Valore</th></tr>";
for (_i = 0; _i <= _numsens-1; _i++) {
// Dates and values are HTML-encoded, since the values come straight from the boards.
_s = _s+"<tr><td>"+android.text.TextUtils.htmlEncode(_datasens[_i])+"</td><td>"+android.text.TextUtils.htmlEncode(_valsens[_i])+"</td></tr>";
}
return _s+"</table>";
}
// Layout 1: the last reading large, the others below
public static String  _loadsensoriindexnew() throws Exception{
String _s = "";
int _i = 0;
if (_numsens==0) { 
return "<div class='w3-panel w3-card-4 w3-center'><h2>Nessuna lettura</h2></div>";};
_s = "<div class='w3-panel w3-card-4 w3-center'><p>Ultima lettura "+android.text.TextUtils.htmlEncode(_datasens[0])+"</p><h1>"+android.text.TextUtils.htmlEncode(_valsens[0])+"</h1></div><ul class='w3-ul'>";
// Starts at 1 because entry 0 is shown large above.
for (_i = 1; _i <= _numsens-1; _i++) {
_s = _s+"<li>"+android.text.TextUtils.htmlEncode(_datasens[_i])+" : "+android.text.TextUtils.htmlEncode(_valsens[_i])+"</li>";
}
return _s+"</ul>";
}
// The 4-slot form: a port field left empty keeps that slot's port
public static String  _confcom() throws Exception{
String _s = "";
int _i = 0;
_s = "<h2>Configurazione delle porte COM</h2><form class='w3-container' action='/Setconfcom' method='GET'>";
for (_i = 0; _i <= _quantiservizi-1; _i++) {
// Fields are named Scom0 to Scom3 and Sbaud0 to Sbaud3 by zero-based slot, while the labels count
// from 1. The port field starts empty and the baud field shows the current rate.
_s = _s+"<p><b>Servizio "+BA.NumberToString(_i+1)+"</b> - porta attuale "+BA.NumberToString(_numcomserialinuse[_i])+"<br>"+"Nuova porta <input class='w3-input w3-border' name='Scom"+BA.NumberToString(_i)+"' value=''>"+"Baud <input class='w3-input w3-border' name='Sbaud"+BA.NumberToString(_i)+"' value='"+BA.NumberToString(_numcomserialbaudinuse[_i])+"'></p>";
}
return _s+"<p>Porta 99 = servizio libero; si cambia una porta alla volta.</p><p><input class='w3-button w3-teal' type='submit' value='Salva'></p></form>";
}
public static String  _statocom() throws Exception{
String _s = "";
String _stato = "";
int _i = 0;
int _ncom = 0;
_s = "<h2>Stato delle porte COM</h2><table class='w3-table-all'><tr><th>Servizio</th><th>Porta</th><th>Baud</th><th>Stato</th><th>Uso</th></tr>";
for (_i = 0; _i <= _quantiservizi-1; _i++) {
_ncom = _numcomserialinuse[_i];
// A free slot shows port 99 and reads _comdicosa[99], which stays valid because these arrays hold
// 100 entries.
if (_ncom==99) { 
_stato = "Libero";}
else if (_cominuse[_ncom]) { 
_stato = "Aperta";}
else {
_stato = "Chiusa";};
_s = _s+"<tr><td>"+BA.NumberToString(_i+1)+"</td><td>"+BA.NumberToString(_ncom)+"</td><td>"+BA.NumberToString(_numcomserialbaudinuse[_i])+"</td><td>"+_stato+"</td><td>"+_comdicosa[_ncom]+"</td></tr>";
}
return _s+"</table>";
}
public static String  _rxtxdatacom() throws Exception{
String _s = "";
int _i = 0;
_s = "<h2>Dati ricevuti</h2>";
// Only open ports are listed, with each stored line on its own row.
for (_i = 0; _i <= 98; _i++) {
if (_cominuse[_i]) { 
_s = _s+"<div class='w3-panel w3-card'><h3>COM"+BA.NumberToString(_i)+"</h3><p>"+_rxdati[_i].replace("\n","<br>")+"</p></div>";};
}
return _s;
}
public static String  _confsenswork() throws Exception{
// Three fields, each holding its current value: Sensmode, Ipmaster and Webxmode. Going by its
// label, Webxmode picks layout 0 or 1 of the sensor page.
return "<h2>Configurazione dei sensori</h2><form class='w3-container' action='/Setconfsenswork' method='GET'>"+"<p><label>Modo dati dei sensori</label><input class='w3-input w3-border' name='Sensmode' value='"+BA.NumberToString(_sensdatamode)+"'></p>"+"<p><label>Indirizzo IP del master (a.b.c.d)</label><input class='w3-input w3-border' name='Ipmaster' value='"+_ipmaster+"'></p>"+"<p><label>Pagina dei sensori (0 = tabella, 1 = ultima lettura)</label><input class='w3-input w3-border' name='Webxmode' value='"+BA.NumberToString(_webindexmode)+"'></p>"+"<p><input class='w3-button w3-teal' type='submit' value='Salva'></p></form>";
}
}
