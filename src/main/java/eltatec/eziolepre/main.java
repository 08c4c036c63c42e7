/*
 * Sets up the process and the web pages when the launcher activity is created. On the first create
 * it builds the process-wide BA, which the other creates reuse, and runs the process globals of
 * all four modules once. Only then does it raise activity_create, whose sub shows the WebView,
 * writes every page shell and path into serverservice's static fields, and starts serverservice
 * and usbserialservice. The page builders below take their values from these static fields.
 */
package eltatec.eziolepre;

import anywheresoftware.b4a.BA;

/**
 * The program's start: shows the WebView, builds the web pages that serverservice serves and starts
 * serverservice and usbserialservice.
 */
public class main extends android.app.Activity {
	/**
	 * Set on each create; _activity_create and _gestioneweb reach the activity, its BA and its
	 * window through it.
	 */
	public static main mostCurrent;
	/**
	 * Shared by every create in the process and built only while null; Host sets it back to null
	 * to model a new process.
	 */
	public static BA processBA;
	BA activityBA;
	/**
	 * True only for the first create in a process. It is passed to activity_create and then
	 * cleared.
	 */
	static boolean isFirst = true;
	/**
	 * Guard for initializeProcessGlobals. It is private, so Host resets it by reflection.
	 */
	private static boolean processGlobalsRun = false;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Building the process BA once means the subs of this class are loaded only once. The
		// activity BA below takes it as its parent.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "eltatec.eziolepre", "eltatec.eziolepre.main");
			processBA.loadHtSubs(this.getClass());
		}
		activityBA = new BA(this, null, processBA, "eltatec.eziolepre", "eltatec.eziolepre.main");
		// Must run before the event is raised, because _activity_create uses _webviewextras1,
		// which _process_globals creates.
		initializeProcessGlobals();
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}

	/** Runs the process globals of every module, once in the process. */
	public static void initializeProcessGlobals() {
		// The flag is set before the calls. If one of them throws, the exception is wrapped and
		// the remaining modules are not retried on a later call.
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				main._process_globals();
				serverservice._process_globals();
				startpoweron._process_globals();
				usbserialservice._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Lets StartService and the other modules name this activity by its class.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.WebViewWrapper _webviewextras1 = null;
public static String _tipoprg = "";
public static String _titoloprg = "";
public static int _autostart = 0;
public static int _webvocimenu = 0;
public static int _kioskmode = 0;
public static int _androidnosleep = 0;
public static int _temahh = 0;
public static int _audioon = 0;
public static String _prettsw = "";
public static int _ttsinton = 0;
public static int _ttsveloc = 0;
public static int _cambioimg = 0;
public static int _bacdirn = 0;
public static String _pathsdremovibile = "";
public static String _pathdiskremovibile = "";
public static String _dirworkremovibile = "";
public static int _modeshow = 0;
public static long _valtimerimg = 0L;
public static int _colore1 = 0;
public static int _colore2 = 0;
public static int _colore3 = 0;
public static int _colore4 = 0;
public static int _colore5 = 0;
public static int _colore6 = 0;
public static int _imgcolor = 0;
public static int _webcolor = 0;
public static int _menucolor = 0;
public static int _stilemenuweb = 0;
public static boolean _serverisrun = false;
public static String _pagappintro = "";
public static String _pagconfmenu = "";
public eltatec.eziolepre.serverservice _serverservice = null;
public eltatec.eziolepre.startpoweron _startpoweron = null;
public eltatec.eziolepre.usbserialservice _usbserialservice = null;
/**
 * Sets the defaults that the settings form shows. The three colour settings copy colore1 and
 * colore2 at this point, so later changes to those two do not carry over to them.
 */
public static String  _process_globals() throws Exception{
_webviewextras1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_tipoprg = "0";
_titoloprg = "EzioLepre";
_autostart = 0;
_webvocimenu = 0;
_kioskmode = 0;
_androidnosleep = 0;
_temahh = 0;
_audioon = 0;
_prettsw = "";
_ttsinton = 10;
_ttsveloc = 10;
_cambioimg = 0;
_bacdirn = 0;
_pathsdremovibile = "";
_pathdiskremovibile = "";
_dirworkremovibile = "";
_modeshow = 0;
_valtimerimg = 10;
_colore1 = 0xff2196f3;
_colore2 = 0xff4caf50;
_colore3 = 0xfff44336;
_colore4 = 0xffff9800;
_colore5 = 0xff9e9e9e;
_colore6 = 0xff000000;
// With these defaults, _sceltacolore preselects colore1 for the image and web colours and colore2
// for the menu colour.
_imgcolor = _colore1;
_webcolor = _colore1;
_menucolor = _colore2;
_stilemenuweb = 0;
_serverisrun = anywheresoftware.b4a.keywords.Common.False;
_pagappintro = "";
_pagconfmenu = "";
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// webviewextras1 is the event prefix of the WebView. It is initialized with the activity BA, so it
// belongs to this activity.
_webviewextras1.Initialize(mostCurrent.activityBA,"webviewextras1");
mostCurrent.setContentView(_webviewextras1.getObject());
// Runs before both StartService calls, so serverservice's pages and paths are filled before either
// service is asked to start. Under Host those services are then created by Host.run.
_loadwebpages();
anywheresoftware.b4a.keywords.Common.StartService(processBA,serverservice.getObject());
anywheresoftware.b4a.keywords.Common.StartService(processBA,usbserialservice.getObject());
return "";
}
// Sets every page and path that serverservice serves: the work folders, the page shells and the menu pages
public static String  _loadwebpages() throws Exception{
String _root = "";
String _work = "";
String _testa = "";
String _ricarica = "";
String _corpo = "";
String _barra = "";
int _i = 0;
// The external storage root. Under Host it is the storage folder given to its constructor.
_root = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
_work = anywheresoftware.b4a.keywords.Common.File.Combine(_root,"EzioLepre");
// Creates the work folder's download and immagini subfolders, which are also handed to
// serverservice below.
anywheresoftware.b4a.keywords.Common.File.MakeDir(_work,"download");
anywheresoftware.b4a.keywords.Common.File.MakeDir(_work,"immagini");
serverservice._sstitoloprg = _titoloprg;
serverservice._servicenomedirwork = _work;
serverservice._servicepathdownload = anywheresoftware.b4a.keywords.Common.File.Combine(_work,"download");
serverservice._servicepathimmagini = anywheresoftware.b4a.keywords.Common.File.Combine(_work,"immagini");
// Equals the number of menu rows filled below. It bounds the loop of the bar and the Startmode
// range of the settings form, which shows 1-2.
_webvocimenu = 3;
// Columns of arpag used here: 0 is the path, 1 is the label and 4 is the finished page.
serverservice._arpag[0][0] = "/Menuprincipale";
serverservice._arpag[0][1] = "Menu principale";
serverservice._arpag[1][0] = "/Menuesplora";
serverservice._arpag[1][1] = "Esplora file";
serverservice._arpag[2][0] = "/Menucom";
serverservice._arpag[2][1] = "Porte COM e sensori";
_barra = "";
// With 3 rows this makes three bar links, for example one to /Menuprincipale labelled Menu
// principale.
for (_i = 0; _i <= _webvocimenu-1; _i++) {
_barra = _barra+"<a class='w3-bar-item w3-button' href='"+serverservice._arpag[_i][0]+"'>"+serverservice._arpag[_i][1]+"</a>";
}
// _testa leaves head open and _corpo closes it, so _ricarica, put between them, lands inside head.
// The auto-reload pages then refresh every 5 seconds.
_testa = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width, initial-scale=1'>"+"<link rel='stylesheet' href='/assets/w3.css'><title>"+_titoloprg+"</title>";
_ricarica = "<meta http-equiv='refresh' content='5'>";
// contenutopagx is the placeholder that each page's content replaces.
_corpo = "</head><body><div class='w3-bar w3-teal'><span class='w3-bar-item'><b>"+_titoloprg+"</b></span>"+_barra+"</div>"+"<div class='w3-container'>contenutopagx</div></body></html>";
// These shells still hold the placeholder; the page's content is put in when the page is served.
serverservice._servicepagesplora = _testa+_corpo;
serverservice._sspagconfcom = _testa+_corpo;
serverservice._ssautoreloadsens = _testa+_ricarica+_corpo;
serverservice._sspagautosens = _testa+_ricarica+_corpo;
_pagappintro = _testa+_corpo;
_pagconfmenu = _testa+_corpo;
serverservice._arpag[0][4] = _testa+_corpo.replace("contenutopagx","<h2>Menu principale</h2>"+_voce("/Pagappintro","Introduzione")+_voce("/Gestconfig","Impostazioni")+_voce(serverservice._arpag[1][0],"Esplora file")+_voce(serverservice._arpag[2][0],"Porte COM e sensori")+_voce("/restartme/","Ricarica le pagine"));
// substring(1) drops the root's first character, its leading slash for an absolute path, so
// /listfull/ and the root join with a single slash. _work is encoded whole.
_root = serverservice._encodepath(_root.substring(1))+"/";
_work = serverservice._encodepath(_work)+"/";
serverservice._arpag[1][4] = _testa+_corpo.replace("contenutopagx","<h2>Esplora file</h2>"+_voce("/listnorm/"+_work,"Cartella di lavoro")+_voce("/listfull/"+_root,"Tutta la memoria")+_voce("/erasenormlist/"+_work,"Cancella file nella cartella di lavoro")+_voce("/erasefulllist/"+_root,"Cancella file nella memoria"));
serverservice._arpag[2][4] = _testa+_corpo.replace("contenutopagx","<h2>Porte COM e sensori</h2>"+_voce("/Gestconfcom","Configura le porte COM")+_voce("/Statocom","Stato delle porte COM")+_voce("/Rxtxcom","Dati ricevuti")+_voce("/Sensorindex","Letture dei sensori")+_voce("/Gestconfsenswork","Configura i sensori"));
return "";
}
public static String  _voce(String _link,String _testo) throws Exception{
return "<a class='w3-button w3-block w3-light-grey w3-margin-bottom' href='"+_link+"'>"+_testo+"</a>";
}
/**
 * The intro text ends with a link to menu row _npag, which must be one of the rows 0 to 2 filled
 * in _loadwebpages.
 */
public static String  _loadappintro(int _npag) throws Exception{
return "<h2>"+_titoloprg+"</h2><p>Server web sulla porta "+BA.NumberToString(serverservice._webserverport)+" che comanda le schede collegate alle porte USB seriali.</p>"+"<p>Dalle pagine si esplorano e si caricano i file, si cambiano le impostazioni, si configurano le porte COM e si leggono i sensori.</p>"+_voce(serverservice._arpag[_npag][0],serverservice._arpag[_npag][1]);
}
// Loads a menu page into the WebView; in kiosk mode the page takes the whole screen
public static String  _gestioneweb(int _npag,boolean _kiosk) throws Exception{
// Only adds the fullscreen flag; nothing here clears it.
if (_kiosk) { 
mostCurrent.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);};
// Builds the page address from the server's own IP, its port and the row's path; row 1, for
// example, ends in /Menuesplora.
_webviewextras1.LoadUrl("http://"+serverservice._appserver.GetMyIP()+":"+BA.NumberToString(serverservice._webserverport)+serverservice._arpag[_npag][0]);
return "";
}
// The settings form: one field for each parameter of /Setconfig, with the current value
public static String  _loadpagconfmenu() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _sautoon = "";
_sautoon = "0";
// Autoon shows whether the Autostart.txt marker exists in the app's default external folder, not a
// stored variable. BootTest creates the same marker to turn on the start at power-on.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"Autostart.txt")) { 
_sautoon = "1";};
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("<h2>Impostazioni</h2><form class='w3-container' action='/Setconfig' method='GET'>");
_sb.Append(_campo("Avvio automatico all'accensione (0 = no, 1 = si)","Autoon",_sautoon));
// The Startmode field shows the value of _kioskmode.
_sb.Append(_campo("Modo di avvio (0 = introduzione, 1-"+BA.NumberToString(_webvocimenu-1)+" = pagina del menu)","Startmode",BA.NumberToString(_kioskmode)));
_sb.Append(_campo("Schermo sempre acceso (0 = no, 1 = si)","Sleep",BA.NumberToString(_androidnosleep)));
_sb.Append(_campo("Tema orario","Temaorario",BA.NumberToString(_temahh)));
_sb.Append(_campo("Audio delle immagini","Audioimg",BA.NumberToString(_audioon)));
_sb.Append(_campo("Frase iniziale della sintesi vocale","Prettsstart",_prettsw));
_sb.Append(_campo("Intonazione della sintesi vocale","Ttsintonazione",BA.NumberToString(_ttsinton)));
_sb.Append(_campo("Velocita' della sintesi vocale","Ttsvelocita",BA.NumberToString(_ttsveloc)));
_sb.Append(_campo("Cambio immagini (0, 1, 2)","Cambioimmag",BA.NumberToString(_cambioimg)));
_sb.Append(_campo("Cartella delle immagini (0, 1, 2)","bacdirnum",BA.NumberToString(_bacdirn)));
_sb.Append(_campo("Percorso della scheda SD removibile","Sdremov",_pathsdremovibile));
_sb.Append(_campo("Percorso del disco removibile","Diskremov",_pathdiskremovibile));
_sb.Append(_campo("Cartella di lavoro esterna","Dirworkext",_dirworkremovibile));
_sb.Append(_campo("Modo di visualizzazione (0-27)","Showval",BA.NumberToString(_modeshow)));
_sb.Append(_campo("Secondi tra le immagini (5-120)","Valtimer",BA.NumberToString(_valtimerimg)));
// The image colour offers colore1 to colore6; the web and menu colours offer only the first five.
_sb.Append(_sceltacolore("Colore delle immagini","Imgcolor",_imgcolor,6));
_sb.Append(_campo("Stile del menu web (0, 1)","Stilemenu",BA.NumberToString(_stilemenuweb)));
_sb.Append(_sceltacolore("Colore delle pagine web","Webcolor",_webcolor,5));
_sb.Append(_sceltacolore("Colore del menu","Menucolor",_menucolor,5));
_sb.Append("<p><input class='w3-button w3-teal' type='submit' value='Salva'></p></form>");
return BA.ObjectToString(_sb);
}
/**
 * One labelled text input named _nome with _valore as its starting value, which is how /Setconfig
 * receives each parameter.
 */
public static String  _campo(String _etichetta,String _nome,String _valore) throws Exception{
return "<p><label>"+_etichetta+"</label><input class='w3-input w3-border' name='"+_nome+"' value='"+_valore+"'></p>";
}
// A choice among colore1 .. colore<quanti>, the one equal to the current value selected
public static String  _sceltacolore(String _etichetta,String _nome,int _valore,int _quanti) throws Exception{
int[] _colori = null;
String _s = "";
int _i = 0;
// Rebuilt on every call from the current colore values. _quanti must not exceed 6.
_colori = new int[]{_colore1,_colore2,_colore3,_colore4,_colore5,_colore6};
_s = "<p><label>"+_etichetta+"</label><select class='w3-select w3-border' name='"+_nome+"'>";
for (_i = 1; _i <= _quanti; _i++) {
// Options are named colore1 and up. Every colour equal to _valore gets selected, so equal colours
// select more than one option and no match selects none. For example, _menucolor equal to _colore2
// selects colore2.
_s = _s+"<option value='colore"+BA.NumberToString(_i)+"'"+(_colori[_i-1]==_valore ? " selected" : "")+">colore"+BA.NumberToString(_i)+"</option>";
}
return _s+"</select></p>";
}
}
