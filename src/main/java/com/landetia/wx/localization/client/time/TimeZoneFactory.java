/*
 * Builds one shared lookup table of GWT client-side time zones, so code can get a ready TimeZone
 * object from a zone id string or from a KnownTimeZone value. The first call to get() creates the
 * single instance, and its constructor fetches a JSON description for every zone listed from the
 * GWT TimeZoneConstants bundle. Each description is parsed into a TimeZone and stored under the id
 * that the parsed zone reports. After that, both getTimeZone overloads are plain map reads against
 * that table. No entries are added or removed once construction ends. The whole parsing cost is
 * paid once, on the first get() call, and every later call reuses the same map.
 */
package com.landetia.wx.localization.client.time;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.TimeZone;
import com.google.gwt.i18n.client.TimeZoneInfo;
import com.google.gwt.i18n.client.constants.TimeZoneConstants;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;

import java.util.HashMap;
import java.util.Map;

public final class TimeZoneFactory {
    /**
     * Holds the lazily created singleton. It is written only inside the synchronized get(), so it
     * stays null until the first successful construction finishes.
     */
    private static TimeZoneFactory instance;

    /**
     * The first call runs the constructor, which parses every listed zone, so that call is the
     * expensive one and later calls just return the cached object. If construction throws, for
     * example because a JSON string fails to parse, nothing is assigned and the next call tries
     * again from the start.
     */
    public static synchronized TimeZoneFactory get() {
        if (instance == null) {
        	// Goes through GWT.create rather than new, so deferred binding can substitute another
        	// class if the module declares a rebind rule for this type. With no such rule, GWT
        	// builds this class itself.
        	instance = GWT.create(TimeZoneFactory.class);
        }
        return instance;
    }

    /**
     * Maps each zone's own reported id, taken from the parsed data and not from the accessor name,
     * to its TimeZone. Ids are matched exactly as stored, and a missing key simply yields null,
     * because no fallback zone is supplied.
     */
    Map<String, TimeZone> timeZoneMap = new HashMap<>();

    /**
     * Fills the map with every zone named below before the instance is handed out by get(). Each
     * addTimeZone call depends on the map field already being initialised, which Java guarantees
     * because field initialisers run before the constructor body.
     */
    private TimeZoneFactory() {
    	// GWT.create supplies the generated implementation of the i18n constants interface. Each
    	// of its accessor methods returns a JSON string that describes one zone's offsets and
    	// transitions.
    	TimeZoneConstants tzc = GWT.create(TimeZoneConstants.class);
        // The zones are registered in alphabetical order of accessor name. This order has no
        // effect on lookups, except that when two strings report the same id, the later put
        // overwrites the earlier one. Adding a zone means adding one more addTimeZone call here
        // with the matching accessor.
        addTimeZone(tzc.africaAbidjan());
        addTimeZone(tzc.africaAccra());
        addTimeZone(tzc.africaAddisAbaba());
        addTimeZone(tzc.africaAlgiers());
        addTimeZone(tzc.africaAsmera());
        addTimeZone(tzc.africaBamako());
        addTimeZone(tzc.africaBangui());
        addTimeZone(tzc.africaBanjul());
        addTimeZone(tzc.africaBissau());
        addTimeZone(tzc.africaBlantyre());
        addTimeZone(tzc.africaBrazzaville());
        addTimeZone(tzc.africaBujumbura());
        addTimeZone(tzc.africaCairo());
        addTimeZone(tzc.africaCasablanca());
        addTimeZone(tzc.africaCeuta());
        addTimeZone(tzc.africaConakry());
        addTimeZone(tzc.africaDakar());
        addTimeZone(tzc.africaDaresSalaam());
        addTimeZone(tzc.africaDjibouti());
        addTimeZone(tzc.africaDouala());
        addTimeZone(tzc.africaElAaiun());
        addTimeZone(tzc.africaFreetown());
        addTimeZone(tzc.africaGaborone());
        addTimeZone(tzc.africaHarare());
        addTimeZone(tzc.africaJohannesburg());
        addTimeZone(tzc.africaKampala());
        addTimeZone(tzc.africaKhartoum());
        addTimeZone(tzc.africaKigali());
        addTimeZone(tzc.africaKinshasa());
        addTimeZone(tzc.africaLagos());
        addTimeZone(tzc.africaLibreville());
        addTimeZone(tzc.africaLome());
        addTimeZone(tzc.africaLuanda());
        addTimeZone(tzc.africaLubumbashi());
        addTimeZone(tzc.africaLusaka());
        addTimeZone(tzc.africaMalabo());
        addTimeZone(tzc.africaMaputo());
        addTimeZone(tzc.africaMaseru());
        addTimeZone(tzc.africaMbabane());
        addTimeZone(tzc.africaMogadishu());
        addTimeZone(tzc.africaMonrovia());
        addTimeZone(tzc.africaNairobi());
        addTimeZone(tzc.africaNdjamena());
        addTimeZone(tzc.africaNiamey());
        addTimeZone(tzc.africaNouakchott());
        addTimeZone(tzc.africaOuagadougou());
        addTimeZone(tzc.africaPortoNovo());
        addTimeZone(tzc.africaSaoTome());
        addTimeZone(tzc.africaTripoli());
        addTimeZone(tzc.africaTunis());
        addTimeZone(tzc.africaWindhoek());
        // The same pattern continues through every region. Only the accessor changes from line to
        // line, and the key for each entry still comes from the id inside its JSON.
        addTimeZone(tzc.americaAdak());
        addTimeZone(tzc.americaAnchorage());
        addTimeZone(tzc.americaAnguilla());
        addTimeZone(tzc.americaAntigua());
        addTimeZone(tzc.americaAraguaina());
        addTimeZone(tzc.americaArgentinaLaRioja());
        addTimeZone(tzc.americaArgentinaRioGallegos());
        addTimeZone(tzc.americaArgentinaSalta());
        addTimeZone(tzc.americaArgentinaSanJuan());
        addTimeZone(tzc.americaArgentinaSanLuis());
        addTimeZone(tzc.americaArgentinaTucuman());
        addTimeZone(tzc.americaArgentinaUshuaia());
        addTimeZone(tzc.americaAruba());
        addTimeZone(tzc.americaAsuncion());
        addTimeZone(tzc.americaBahia());
        addTimeZone(tzc.americaBahiaBanderas());
        addTimeZone(tzc.americaBarbados());
        addTimeZone(tzc.americaBelem());
        addTimeZone(tzc.americaBelize());
        addTimeZone(tzc.americaBlancSablon());
        addTimeZone(tzc.americaBoaVista());
        addTimeZone(tzc.americaBogota());
        addTimeZone(tzc.americaBoise());
        addTimeZone(tzc.americaBuenosAires());
        addTimeZone(tzc.americaCambridgeBay());
        addTimeZone(tzc.americaCampoGrande());
        addTimeZone(tzc.americaCancun());
        addTimeZone(tzc.americaCaracas());
        addTimeZone(tzc.americaCatamarca());
        addTimeZone(tzc.americaCayenne());
        addTimeZone(tzc.americaCayman());
        addTimeZone(tzc.americaChicago());
        addTimeZone(tzc.americaChihuahua());
        addTimeZone(tzc.americaCoralHarbour());
        addTimeZone(tzc.americaCordoba());
        addTimeZone(tzc.americaCostaRica());
        addTimeZone(tzc.americaCreston());
        addTimeZone(tzc.americaCuiaba());
        addTimeZone(tzc.americaCuracao());
        addTimeZone(tzc.americaDanmarkshavn());
        addTimeZone(tzc.americaDawson());
        addTimeZone(tzc.americaDawsonCreek());
        addTimeZone(tzc.americaDenver());
        addTimeZone(tzc.americaDetroit());
        addTimeZone(tzc.americaDominica());
        addTimeZone(tzc.americaEdmonton());
        addTimeZone(tzc.americaEirunepe());
        addTimeZone(tzc.americaElSalvador());
        addTimeZone(tzc.americaFortaleza());
        addTimeZone(tzc.americaGlaceBay());
        addTimeZone(tzc.americaGodthab());
        addTimeZone(tzc.americaGooseBay());
        addTimeZone(tzc.americaGrandTurk());
        addTimeZone(tzc.americaGrenada());
        addTimeZone(tzc.americaGuadeloupe());
        addTimeZone(tzc.americaGuatemala());
        addTimeZone(tzc.americaGuayaquil());
        addTimeZone(tzc.americaGuyana());
        addTimeZone(tzc.americaHalifax());
        addTimeZone(tzc.americaHavana());
        addTimeZone(tzc.americaHermosillo());
        addTimeZone(tzc.americaIndianaKnox());
        addTimeZone(tzc.americaIndianaMarengo());
        addTimeZone(tzc.americaIndianaPetersburg());
        addTimeZone(tzc.americaIndianapolis());
        addTimeZone(tzc.americaIndianaTellCity());
        addTimeZone(tzc.americaIndianaVevay());
        addTimeZone(tzc.americaIndianaVincennes());
        addTimeZone(tzc.americaIndianaWinamac());
        addTimeZone(tzc.americaInuvik());
        addTimeZone(tzc.americaIqaluit());
        addTimeZone(tzc.americaJamaica());
        addTimeZone(tzc.americaJujuy());
        addTimeZone(tzc.americaJuneau());
        addTimeZone(tzc.americaKentuckyMonticello());
        addTimeZone(tzc.americaKralendijk());
        addTimeZone(tzc.americaLaPaz());
        addTimeZone(tzc.americaLima());
        addTimeZone(tzc.americaLosAngeles());
        addTimeZone(tzc.americaLouisville());
        addTimeZone(tzc.americaLowerPrinces());
        addTimeZone(tzc.americaMaceio());
        addTimeZone(tzc.americaManagua());
        addTimeZone(tzc.americaManaus());
        addTimeZone(tzc.americaMarigot());
        addTimeZone(tzc.americaMartinique());
        addTimeZone(tzc.americaMatamoros());
        addTimeZone(tzc.americaMazatlan());
        addTimeZone(tzc.americaMendoza());
        addTimeZone(tzc.americaMenominee());
        addTimeZone(tzc.americaMerida());
        addTimeZone(tzc.americaMetlakatla());
        addTimeZone(tzc.americaMexicoCity());
        addTimeZone(tzc.americaMiquelon());
        addTimeZone(tzc.americaMoncton());
        addTimeZone(tzc.americaMonterrey());
        addTimeZone(tzc.americaMontevideo());
        addTimeZone(tzc.americaMontserrat());
        addTimeZone(tzc.americaNassau());
        addTimeZone(tzc.americaNewYork());
        addTimeZone(tzc.americaNipigon());
        addTimeZone(tzc.americaNome());
        addTimeZone(tzc.americaNoronha());
        addTimeZone(tzc.americaNorthDakotaBeulah());
        addTimeZone(tzc.americaNorthDakotaCenter());
        addTimeZone(tzc.americaNorthDakotaNewSalem());
        addTimeZone(tzc.americaOjinaga());
        addTimeZone(tzc.americaPanama());
        addTimeZone(tzc.americaPangnirtung());
        addTimeZone(tzc.americaParamaribo());
        addTimeZone(tzc.americaPhoenix());
        addTimeZone(tzc.americaPortauPrince());
        addTimeZone(tzc.americaPortofSpain());
        addTimeZone(tzc.americaPortoVelho());
        addTimeZone(tzc.americaPuertoRico());
        addTimeZone(tzc.americaRainyRiver());
        addTimeZone(tzc.americaRankinInlet());
        addTimeZone(tzc.americaRecife());
        addTimeZone(tzc.americaRegina());
        addTimeZone(tzc.americaResolute());
        addTimeZone(tzc.americaRioBranco());
        addTimeZone(tzc.americaSantaIsabel());
        addTimeZone(tzc.americaSantarem());
        addTimeZone(tzc.americaSantiago());
        addTimeZone(tzc.americaSantoDomingo());
        addTimeZone(tzc.americaSaoPaulo());
        addTimeZone(tzc.americaScoresbysund());
        addTimeZone(tzc.americaSitka());
        addTimeZone(tzc.americaStBarthelemy());
        addTimeZone(tzc.americaStJohns());
        addTimeZone(tzc.americaStKitts());
        addTimeZone(tzc.americaStLucia());
        addTimeZone(tzc.americaStThomas());
        addTimeZone(tzc.americaStVincent());
        addTimeZone(tzc.americaSwiftCurrent());
        addTimeZone(tzc.americaTegucigalpa());
        addTimeZone(tzc.americaThule());
        addTimeZone(tzc.americaThunderBay());
        addTimeZone(tzc.americaTijuana());
        addTimeZone(tzc.americaToronto());
        addTimeZone(tzc.americaTortola());
        addTimeZone(tzc.americaVancouver());
        addTimeZone(tzc.americaWhitehorse());
        addTimeZone(tzc.americaWinnipeg());
        addTimeZone(tzc.americaYakutat());
        addTimeZone(tzc.americaYellowknife());
        addTimeZone(tzc.antarcticaCasey());
        addTimeZone(tzc.antarcticaDavis());
        addTimeZone(tzc.antarcticaDumontDUrville());
        addTimeZone(tzc.antarcticaMacquarie());
        addTimeZone(tzc.antarcticaMawson());
        addTimeZone(tzc.antarcticaMcMurdo());
        addTimeZone(tzc.antarcticaPalmer());
        addTimeZone(tzc.antarcticaRothera());
        addTimeZone(tzc.antarcticaSyowa());
        addTimeZone(tzc.antarcticaVostok());
        addTimeZone(tzc.arcticLongyearbyen());
        addTimeZone(tzc.asiaAden());
        addTimeZone(tzc.asiaAlmaty());
        addTimeZone(tzc.asiaAmman());
        addTimeZone(tzc.asiaAnadyr());
        addTimeZone(tzc.asiaAqtau());
        addTimeZone(tzc.asiaAqtobe());
        addTimeZone(tzc.asiaAshgabat());
        addTimeZone(tzc.asiaBaghdad());
        addTimeZone(tzc.asiaBahrain());
        addTimeZone(tzc.asiaBaku());
        addTimeZone(tzc.asiaBangkok());
        addTimeZone(tzc.asiaBeirut());
        addTimeZone(tzc.asiaBishkek());
        addTimeZone(tzc.asiaBrunei());
        addTimeZone(tzc.asiaCalcutta());
        addTimeZone(tzc.asiaChoibalsan());
        addTimeZone(tzc.asiaChongqing());
        addTimeZone(tzc.asiaColombo());
        addTimeZone(tzc.asiaDamascus());
        addTimeZone(tzc.asiaDhaka());
        addTimeZone(tzc.asiaDili());
        addTimeZone(tzc.asiaDubai());
        addTimeZone(tzc.asiaDushanbe());
        addTimeZone(tzc.asiaGaza());
        addTimeZone(tzc.asiaHarbin());
        addTimeZone(tzc.asiaHongKong());
        addTimeZone(tzc.asiaHovd());
        addTimeZone(tzc.asiaIrkutsk());
        addTimeZone(tzc.asiaJakarta());
        addTimeZone(tzc.asiaJayapura());
        addTimeZone(tzc.asiaJerusalem());
        addTimeZone(tzc.asiaKabul());
        addTimeZone(tzc.asiaKamchatka());
        addTimeZone(tzc.asiaKarachi());
        addTimeZone(tzc.asiaKashgar());
        addTimeZone(tzc.asiaKatmandu());
        addTimeZone(tzc.asiaKrasnoyarsk());
        addTimeZone(tzc.asiaKualaLumpur());
        addTimeZone(tzc.asiaKuching());
        addTimeZone(tzc.asiaKuwait());
        addTimeZone(tzc.asiaMacau());
        addTimeZone(tzc.asiaMagadan());
        addTimeZone(tzc.asiaMakassar());
        addTimeZone(tzc.asiaManila());
        addTimeZone(tzc.asiaMuscat());
        addTimeZone(tzc.asiaNicosia());
        addTimeZone(tzc.asiaNovokuznetsk());
        addTimeZone(tzc.asiaNovosibirsk());
        addTimeZone(tzc.asiaOmsk());
        addTimeZone(tzc.asiaOral());
        addTimeZone(tzc.asiaPhnomPenh());
        addTimeZone(tzc.asiaPontianak());
        addTimeZone(tzc.asiaPyongyang());
        addTimeZone(tzc.asiaQatar());
        addTimeZone(tzc.asiaQyzylorda());
        addTimeZone(tzc.asiaRangoon());
        addTimeZone(tzc.asiaRiyadh());
        addTimeZone(tzc.asiaSaigon());
        addTimeZone(tzc.asiaSakhalin());
        addTimeZone(tzc.asiaSamarkand());
        addTimeZone(tzc.asiaSeoul());
        addTimeZone(tzc.asiaShanghai());
        addTimeZone(tzc.asiaSingapore());
        addTimeZone(tzc.asiaTaipei());
        addTimeZone(tzc.asiaTashkent());
        addTimeZone(tzc.asiaTbilisi());
        addTimeZone(tzc.asiaTehran());
        addTimeZone(tzc.asiaThimphu());
        addTimeZone(tzc.asiaTokyo());
        addTimeZone(tzc.asiaUlaanbaatar());
        addTimeZone(tzc.asiaUrumqi());
        addTimeZone(tzc.asiaVientiane());
        addTimeZone(tzc.asiaVladivostok());
        addTimeZone(tzc.asiaYakutsk());
        addTimeZone(tzc.asiaYekaterinburg());
        addTimeZone(tzc.asiaYerevan());
        addTimeZone(tzc.atlanticAzores());
        addTimeZone(tzc.atlanticBermuda());
        addTimeZone(tzc.atlanticCanary());
        addTimeZone(tzc.atlanticCapeVerde());
        addTimeZone(tzc.atlanticFaeroe());
        addTimeZone(tzc.atlanticMadeira());
        addTimeZone(tzc.atlanticReykjavik());
        addTimeZone(tzc.atlanticSouthGeorgia());
        addTimeZone(tzc.atlanticStanley());
        addTimeZone(tzc.atlanticStHelena());
        addTimeZone(tzc.australiaAdelaide());
        addTimeZone(tzc.australiaBrisbane());
        addTimeZone(tzc.australiaBrokenHill());
        addTimeZone(tzc.australiaCurrie());
        addTimeZone(tzc.australiaDarwin());
        addTimeZone(tzc.australiaEucla());
        addTimeZone(tzc.australiaHobart());
        addTimeZone(tzc.australiaLindeman());
        addTimeZone(tzc.australiaLordHowe());
        addTimeZone(tzc.australiaMelbourne());
        addTimeZone(tzc.australiaPerth());
        addTimeZone(tzc.australiaSydney());
        // Entries without a region prefix, like this one and the three similar ones below, are
        // stored in exactly the same way. Callers must look them up by the id carried in their
        // JSON, not by the accessor method's name.
        addTimeZone(tzc.cST6CDT());
        addTimeZone(tzc.eST5EDT());
        addTimeZone(tzc.europeAmsterdam());
        addTimeZone(tzc.europeAndorra());
        addTimeZone(tzc.europeAthens());
        addTimeZone(tzc.europeBelgrade());
        addTimeZone(tzc.europeBerlin());
        addTimeZone(tzc.europeBratislava());
        addTimeZone(tzc.europeBrussels());
        addTimeZone(tzc.europeBucharest());
        addTimeZone(tzc.europeBudapest());
        addTimeZone(tzc.europeChisinau());
        addTimeZone(tzc.europeCopenhagen());
        addTimeZone(tzc.europeDublin());
        addTimeZone(tzc.europeGibraltar());
        addTimeZone(tzc.europeGuernsey());
        addTimeZone(tzc.europeHelsinki());
        addTimeZone(tzc.europeIsleofMan());
        addTimeZone(tzc.europeIstanbul());
        addTimeZone(tzc.europeJersey());
        addTimeZone(tzc.europeKaliningrad());
        addTimeZone(tzc.europeKiev());
        addTimeZone(tzc.europeLisbon());
        addTimeZone(tzc.europeLjubljana());
        addTimeZone(tzc.europeLondon());
        addTimeZone(tzc.europeLuxembourg());
        addTimeZone(tzc.europeMadrid());
        addTimeZone(tzc.europeMalta());
        addTimeZone(tzc.europeMariehamn());
        addTimeZone(tzc.europeMinsk());
        addTimeZone(tzc.europeMonaco());
        addTimeZone(tzc.europeMoscow());
        addTimeZone(tzc.europeOslo());
        addTimeZone(tzc.europeParis());
        addTimeZone(tzc.europePodgorica());
        addTimeZone(tzc.europePrague());
        addTimeZone(tzc.europeRiga());
        addTimeZone(tzc.europeRome());
        addTimeZone(tzc.europeSamara());
        addTimeZone(tzc.europeSanMarino());
        addTimeZone(tzc.europeSarajevo());
        addTimeZone(tzc.europeSimferopol());
        addTimeZone(tzc.europeSkopje());
        addTimeZone(tzc.europeSofia());
        addTimeZone(tzc.europeStockholm());
        addTimeZone(tzc.europeTallinn());
        addTimeZone(tzc.europeTirane());
        addTimeZone(tzc.europeUzhgorod());
        addTimeZone(tzc.europeVaduz());
        addTimeZone(tzc.europeVatican());
        addTimeZone(tzc.europeVienna());
        addTimeZone(tzc.europeVilnius());
        addTimeZone(tzc.europeVolgograd());
        addTimeZone(tzc.europeWarsaw());
        addTimeZone(tzc.europeZagreb());
        addTimeZone(tzc.europeZaporozhye());
        addTimeZone(tzc.europeZurich());
        addTimeZone(tzc.indianAntananarivo());
        addTimeZone(tzc.indianChagos());
        addTimeZone(tzc.indianChristmas());
        addTimeZone(tzc.indianCocos());
        addTimeZone(tzc.indianComoro());
        addTimeZone(tzc.indianKerguelen());
        addTimeZone(tzc.indianMahe());
        addTimeZone(tzc.indianMaldives());
        addTimeZone(tzc.indianMauritius());
        addTimeZone(tzc.indianMayotte());
        addTimeZone(tzc.indianReunion());
        // Like the other rule-style entries, this one is registered in alphabetical order of its
        // accessor among the region groups. Its position changes nothing except where a duplicate
        // id would be overwritten.
        addTimeZone(tzc.mST7MDT());
        addTimeZone(tzc.pacificApia());
        addTimeZone(tzc.pacificAuckland());
        addTimeZone(tzc.pacificChatham());
        addTimeZone(tzc.pacificEaster());
        addTimeZone(tzc.pacificEfate());
        addTimeZone(tzc.pacificEnderbury());
        addTimeZone(tzc.pacificFakaofo());
        addTimeZone(tzc.pacificFiji());
        addTimeZone(tzc.pacificFunafuti());
        addTimeZone(tzc.pacificGalapagos());
        addTimeZone(tzc.pacificGambier());
        addTimeZone(tzc.pacificGuadalcanal());
        addTimeZone(tzc.pacificGuam());
        addTimeZone(tzc.pacificHonolulu());
        addTimeZone(tzc.pacificJohnston());
        addTimeZone(tzc.pacificKiritimati());
        addTimeZone(tzc.pacificKosrae());
        addTimeZone(tzc.pacificKwajalein());
        addTimeZone(tzc.pacificMajuro());
        addTimeZone(tzc.pacificMarquesas());
        addTimeZone(tzc.pacificMidway());
        addTimeZone(tzc.pacificNauru());
        addTimeZone(tzc.pacificNiue());
        addTimeZone(tzc.pacificNorfolk());
        addTimeZone(tzc.pacificNoumea());
        addTimeZone(tzc.pacificPagoPago());
        addTimeZone(tzc.pacificPalau());
        addTimeZone(tzc.pacificPitcairn());
        addTimeZone(tzc.pacificPonape());
        addTimeZone(tzc.pacificPortMoresby());
        addTimeZone(tzc.pacificRarotonga());
        addTimeZone(tzc.pacificSaipan());
        addTimeZone(tzc.pacificTahiti());
        addTimeZone(tzc.pacificTarawa());
        addTimeZone(tzc.pacificTongatapu());
        addTimeZone(tzc.pacificTruk());
        addTimeZone(tzc.pacificWake());
        addTimeZone(tzc.pacificWallis());
        // This is the last registration. When it returns, the map is complete and is never changed
        // again by code in this class.
        addTimeZone(tzc.pST8PDT());
    }
    
    /**
     * Turns one JSON zone description into a TimeZone and registers it.
     * TimeZoneInfo.buildTimeZoneData parses the string, and TimeZone.createTimeZone builds the
     * zone from that parsed data. A string that cannot be parsed makes this throw, which aborts
     * the constructor and leaves the singleton unset.
     */
    private void addTimeZone(String tzJson) {
    	// Trace: a JSON string whose id field reads Europe/Paris becomes a TimeZoneInfo carrying
    	// that id. The TimeZone built from it then reports Europe/Paris from getID(), and that
    	// string becomes the map key.
    	TimeZone tz = TimeZone.createTimeZone(TimeZoneInfo.buildTimeZoneData(tzJson)); 
    	// HashMap.put replaces any entry that already has the same id, so the most recently parsed
    	// zone wins. Because the key is read back from the built object, a typo in the accessor
    	// name cannot produce a mismatched key.
    	timeZoneMap.put(tz.getID(), tz);
    }

    /**
     * Does an exact, case-sensitive lookup by zone id. It returns null both for an id that was
     * never registered and for a null argument, so callers must check the result before formatting
     * dates with it.
     */
    public TimeZone getTimeZone(String tzId){
        return timeZoneMap.get(tzId);
    }
    
    /**
     * Delegates to the string lookup using the id held by the KnownTimeZone value. A null argument
     * throws NullPointerException when getId() is called, while an id missing from the map returns
     * null rather than failing. Trace: a value whose getId() is Europe/Paris returns whatever zone
     * was registered under Europe/Paris, or null if no constant produced that id.
     */
    public TimeZone getTimeZone(KnownTimeZone tz){
        return getTimeZone(tz.getId());
    }
}
