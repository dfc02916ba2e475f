/*
 * Holds integer identifiers sorted by kind into static nested classes, plus one attribute array
 * with the positions of its entries. Each ID_ field stores the same number its name spells out, so
 * a value seen at run time can be matched to its field by searching for the digits. The fields
 * come in two forms that behave differently. Fields given a literal at their declaration are
 * compile-time constants that the Java compiler copies into every class using them. Fields left
 * blank and set in a static block are read at run time, and reading one causes its nested class to
 * be initialized. Nothing in these classes reads another field; every value is a literal.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public final class ResourceIds
{
    /**
     * Attribute identifiers, mixing both field forms. Three of them, 2130969193, 2130969194 and
     * 2130969666, also appear as entries of StyleableIds.ATTRS. That array spells them as literals
     * rather than pointing at these fields, so changing one of those three here does not change
     * the array, and the two copies must be edited together.
     */
    public static final class AttrIds
    {
        /**
         * Declared without a value, so this is a blank final. The Java language requires exactly
         * one assignment to it in the static block below. Code compiled against it reads the field
         * at run time instead of copying the number, so a new value here reaches callers without
         * rebuilding them.
         */
        public static final int ID_2130969672;
        /**
         * Given a literal at its declaration, this is a constant variable. Other classes get
         * 2130969193 written into their own compiled code, so changing it here only reaches them
         * once they are rebuilt. It may also serve as a case label in a switch, which the blank
         * finals beside it cannot.
         */
        public static final int ID_2130969193 = 2130969193;
        public static final int ID_2130969676;
        public static final int ID_2130969666 = 2130969666;
        public static final int ID_2130969667 = 2130969667;
        public static final int ID_2130969664 = 2130969664;
        public static final int ID_2130969674;
        public static final int ID_2130969663 = 2130969663;
        public static final int ID_2130969673;
        public static final int ID_2130969665;
        public static final int ID_2130969675;
        public static final int ID_2130969194 = 2130969194;
        public static final int ID_2130969671 = 2130969671;
        public static final int ID_2130969670 = 2130969670;
        public static final int ID_2130969668 = 2130969668;
        public static final int ID_2130969677;
        public static final int ID_2130969678;
        public static final int ID_2130969679 = 2130969679;
        public static final int ID_2130969669;

        /**
         * Runs once, the first time another class reads one of the blank finals above. Reading
         * only the constant fields, such as ID_2130969193, does not trigger it. Each blank final
         * must be assigned exactly once here. A new blank field therefore needs a line in this
         * block, and a field given a value at its declaration must not also appear here, or
         * compilation fails.
         */
        static
        {
            // The assignments follow the order in which the blank fields are declared above,
            // skipping the constants. Order has no effect on the result, because each line sets a
            // different field from a literal and none reads another field. Keeping the two lists
            // in step makes a missed field easy to spot.
            ID_2130969672 = 2130969672;
            ID_2130969676 = 2130969676;
            ID_2130969674 = 2130969674;
            ID_2130969673 = 2130969673;
            ID_2130969665 = 2130969665;
            ID_2130969675 = 2130969675;
            ID_2130969677 = 2130969677;
            ID_2130969678 = 2130969678;
            ID_2130969669 = 2130969669;
        }
    }

    /**
     * Holds a single identifier, and it is a blank final. Any read of it therefore initializes
     * ColorIds and runs the block below before the value is returned.
     */
    public static final class ColorIds
    {
        public static final int ID_2131034118;

        /**
         * Sets the one field of ColorIds. Without this line the class would not compile, because a
         * blank static final must be definitely assigned by the end of static initialization.
         */
        static
        {
            ID_2131034118 = 2131034118;
        }
    }

    /**
     * Dimension identifiers in both forms. Seven of them are blank and set in the block at the end
     * of the class; the rest are constants.
     */
    public static final class DimenIds
    {
        /**
         * Because this field is a constant, a switch in another class can use
         * DimenIds.ID_2131100535 as a case label. The blank finals of this class, such as
         * ID_2131100529, cannot be used that way.
         */
        public static final int ID_2131100535 = 2131100535;
        public static final int ID_2131100524 = 2131100524;
        public static final int ID_2131100539 = 2131100539;
        /**
         * Blank final, first of the seven that the static block of DimenIds fills in.
         */
        public static final int ID_2131100529;
        public static final int ID_2131100530;
        public static final int ID_2131100527;
        public static final int ID_2131100537 = 2131100537;
        public static final int ID_2131100526 = 2131100526;
        public static final int ID_2131100536 = 2131100536;
        public static final int ID_2131100528;
        public static final int ID_2131100538;
        public static final int ID_2131100525 = 2131100525;
        public static final int ID_2131100534;
        public static final int ID_2131100533;
        public static final int ID_2131100531 = 2131100531;
        public static final int ID_2131100540 = 2131100540;
        public static final int ID_2131100532 = 2131100532;

        /**
         * Fills the seven fields of DimenIds that were declared without values, in their
         * declaration order. Adding a blank field above without a matching line here is a compile
         * error, not a silent zero.
         */
        static
        {
            ID_2131100529 = 2131100529;
            ID_2131100530 = 2131100530;
            ID_2131100527 = 2131100527;
            ID_2131100528 = 2131100528;
            ID_2131100538 = 2131100538;
            ID_2131100534 = 2131100534;
            ID_2131100533 = 2131100533;
        }
    }

    /**
     * Identifier values in both forms. Nine fields are blank, and the static block at the end
     * assigns them in the order they are declared.
     */
    public static final class IdIds
    {
        /**
         * Blank final. Reading IdIds.ID_2131166492 from another class loads and initializes IdIds
         * if that has not happened yet; reading a constant such as ID_2131166477 does not.
         */
        public static final int ID_2131166492;
        public static final int ID_2131166477 = 2131166477;
        public static final int ID_2131166496;
        public static final int ID_2131166486;
        public static final int ID_2131166487 = 2131166487;
        public static final int ID_2131166480 = 2131166480;
        public static final int ID_2131166494 = 2131166494;
        public static final int ID_2131166479 = 2131166479;
        public static final int ID_2131166493;
        public static final int ID_2131166500;
        public static final int ID_2131166485 = 2131166485;
        public static final int ID_2131166495;
        public static final int ID_2131166478 = 2131166478;
        public static final int ID_2131166491;
        public static final int ID_2131166490;
        public static final int ID_2131166488 = 2131166488;
        public static final int ID_2131166497 = 2131166497;
        public static final int ID_2131166498 = 2131166498;
        public static final int ID_2131166499;
        public static final int ID_2131166489 = 2131166489;

        /**
         * Assigns the nine blank finals of IdIds, each from a literal equal to the digits of its
         * name.
         */
        static
        {
            ID_2131166492 = 2131166492;
            ID_2131166496 = 2131166496;
            ID_2131166486 = 2131166486;
            ID_2131166493 = 2131166493;
            ID_2131166500 = 2131166500;
            ID_2131166495 = 2131166495;
            ID_2131166491 = 2131166491;
            ID_2131166490 = 2131166490;
            ID_2131166499 = 2131166499;
        }
    }

    /**
     * Layout identifiers. Most fields here are constants set at declaration. Only ID_2131231769,
     * ID_2131231760, ID_2131231768 and ID_2131231758 are blank finals, so only reads of those four
     * cause LayoutIds to be initialized at run time.
     */
    public static final class LayoutIds
    {
        /**
         * Fields are not listed in numeric order, and nothing in this class depends on their
         * order. The compiler rejects a repeated field name but not a repeated value. Before
         * adding a field, a search for its number guards against declaring the same value twice
         * under two names.
         */
        public static final int ID_2131231491 = 2131231491;
        public static final int ID_2131231317 = 2131231317;
        public static final int ID_2131231337 = 2131231337;
        public static final int ID_2131231248 = 2131231248;
        public static final int ID_2131231397 = 2131231397;
        public static final int ID_2131231453 = 2131231453;
        public static final int ID_2131231474 = 2131231474;
        public static final int ID_2131231338 = 2131231338;
        public static final int ID_2131231449 = 2131231449;
        public static final int ID_2131231428 = 2131231428;
        public static final int ID_2131231759 = 2131231759;
        public static final int ID_2131231767 = 2131231767;
        public static final int ID_2131231391 = 2131231391;
        public static final int ID_2131231465 = 2131231465;
        public static final int ID_2131231627 = 2131231627;
        public static final int ID_2131231405 = 2131231405;
        public static final int ID_2131231624 = 2131231624;
        public static final int ID_2131231511 = 2131231511;
        public static final int ID_2131231488 = 2131231488;
        public static final int ID_2131231480 = 2131231480;
        public static final int ID_2131231773 = 2131231773;
        public static final int ID_2131231452 = 2131231452;
        public static final int ID_2131231388 = 2131231388;
        public static final int ID_2131231411 = 2131231411;
        public static final int ID_2131231396 = 2131231396;
        public static final int ID_2131231413 = 2131231413;
        public static final int ID_2131231321 = 2131231321;
        public static final int ID_2131231494 = 2131231494;
        public static final int ID_2131231500 = 2131231500;
        public static final int ID_2131231515 = 2131231515;
        public static final int ID_2131231425 = 2131231425;
        public static final int ID_2131231487 = 2131231487;
        public static final int ID_2131231368 = 2131231368;
        public static final int ID_2131231493 = 2131231493;
        public static final int ID_2131231778 = 2131231778;
        public static final int ID_2131231461 = 2131231461;
        /**
         * Blank final. Its value comes from the static block at the end of this class, unlike the
         * constants around it.
         */
        public static final int ID_2131231769;
        public static final int ID_2131231482 = 2131231482;
        public static final int ID_2131231436 = 2131231436;
        public static final int ID_2131231760;
        public static final int ID_2131231504 = 2131231504;
        public static final int ID_2131231463 = 2131231463;
        public static final int ID_2131231468 = 2131231468;
        public static final int ID_2131231311 = 2131231311;
        public static final int ID_2131231341 = 2131231341;
        public static final int ID_2131231502 = 2131231502;
        public static final int ID_2131231633 = 2131231633;
        public static final int ID_2131231340 = 2131231340;
        public static final int ID_2131231507 = 2131231507;
        public static final int ID_2131231422 = 2131231422;
        public static final int ID_2131231757 = 2131231757;
        public static final int ID_2131231443 = 2131231443;
        public static final int ID_2131231435 = 2131231435;
        public static final int ID_2131231312 = 2131231312;
        public static final int ID_2131231295 = 2131231295;
        public static final int ID_2131231770 = 2131231770;
        public static final int ID_2131231454 = 2131231454;
        public static final int ID_2131231416 = 2131231416;
        public static final int ID_2131231434 = 2131231434;
        public static final int ID_2131231771 = 2131231771;
        public static final int ID_2131231402 = 2131231402;
        public static final int ID_2131231319 = 2131231319;
        public static final int ID_2131231464 = 2131231464;
        public static final int ID_2131231330 = 2131231330;
        public static final int ID_2131231512 = 2131231512;
        public static final int ID_2131231476 = 2131231476;
        public static final int ID_2131231470 = 2131231470;
        public static final int ID_2131231775 = 2131231775;
        public static final int ID_2131231281 = 2131231281;
        public static final int ID_2131231460 = 2131231460;
        public static final int ID_2131231370 = 2131231370;
        public static final int ID_2131231481 = 2131231481;
        public static final int ID_2131231318 = 2131231318;
        public static final int ID_2131231752 = 2131231752;
        public static final int ID_2131231420 = 2131231420;
        public static final int ID_2131231473 = 2131231473;
        public static final int ID_2131231499 = 2131231499;
        public static final int ID_2131231404 = 2131231404;
        public static final int ID_2131231325 = 2131231325;
        public static final int ID_2131231751 = 2131231751;
        public static final int ID_2131231415 = 2131231415;
        public static final int ID_2131231479 = 2131231479;
        public static final int ID_2131231514 = 2131231514;
        public static final int ID_2131231392 = 2131231392;
        public static final int ID_2131231369 = 2131231369;
        public static final int ID_2131231447 = 2131231447;
        public static final int ID_2131231457 = 2131231457;
        public static final int ID_2131231328 = 2131231328;
        public static final int ID_2131231424 = 2131231424;
        public static final int ID_2131231331 = 2131231331;
        public static final int ID_2131231508 = 2131231508;
        public static final int ID_2131231414 = 2131231414;
        public static final int ID_2131231471 = 2131231471;
        public static final int ID_2131231477 = 2131231477;
        public static final int ID_2131231385 = 2131231385;
        public static final int ID_2131231496 = 2131231496;
        public static final int ID_2131231762 = 2131231762;
        public static final int ID_2131231408 = 2131231408;
        public static final int ID_2131231387 = 2131231387;
        public static final int ID_2131231386 = 2131231386;
        public static final int ID_2131231451 = 2131231451;
        public static final int ID_2131231513 = 2131231513;
        public static final int ID_2131231466 = 2131231466;
        public static final int ID_2131231467 = 2131231467;
        public static final int ID_2131231398 = 2131231398;
        public static final int ID_2131231761 = 2131231761;
        public static final int ID_2131231400 = 2131231400;
        public static final int ID_2131231438 = 2131231438;
        public static final int ID_2131231486 = 2131231486;
        public static final int ID_2131231296 = 2131231296;
        public static final int ID_2131231755 = 2131231755;
        public static final int ID_2131231455 = 2131231455;
        public static final int ID_2131231776 = 2131231776;
        public static final int ID_2131231492 = 2131231492;
        public static final int ID_2131231401 = 2131231401;
        public static final int ID_2131231432 = 2131231432;
        public static final int ID_2131231442 = 2131231442;
        public static final int ID_2131231497 = 2131231497;
        public static final int ID_2131231441 = 2131231441;
        public static final int ID_2131231475 = 2131231475;
        public static final int ID_2131231763 = 2131231763;
        public static final int ID_2131231753 = 2131231753;
        public static final int ID_2131231320 = 2131231320;
        public static final int ID_2131231427 = 2131231427;
        public static final int ID_2131231484 = 2131231484;
        public static final int ID_2131231249 = 2131231249;
        public static final int ID_2131231439 = 2131231439;
        public static final int ID_2131231412 = 2131231412;
        public static final int ID_2131231409 = 2131231409;
        public static final int ID_2131231342 = 2131231342;
        public static final int ID_2131231399 = 2131231399;
        public static final int ID_2131231450 = 2131231450;
        public static final int ID_2131231501 = 2131231501;
        public static final int ID_2131231421 = 2131231421;
        public static final int ID_2131231779 = 2131231779;
        public static final int ID_2131231406 = 2131231406;
        public static final int ID_2131231765 = 2131231765;
        public static final int ID_2131231316 = 2131231316;
        public static final int ID_2131231389 = 2131231389;
        public static final int ID_2131231444 = 2131231444;
        public static final int ID_2131231419 = 2131231419;
        public static final int ID_2131231764 = 2131231764;
        public static final int ID_2131231483 = 2131231483;
        public static final int ID_2131231326 = 2131231326;
        /**
         * Another of the four blank finals in LayoutIds. Unlike its neighbours, it cannot be used
         * as a switch case label.
         */
        public static final int ID_2131231768;
        public static final int ID_2131231429 = 2131231429;
        public static final int ID_2131231335 = 2131231335;
        public static final int ID_2131231315 = 2131231315;
        public static final int ID_2131231632 = 2131231632;
        public static final int ID_2131231333 = 2131231333;
        public static final int ID_2131231410 = 2131231410;
        public static final int ID_2131231395 = 2131231395;
        public static final int ID_2131231756 = 2131231756;
        public static final int ID_2131231313 = 2131231313;
        public static final int ID_2131231433 = 2131231433;
        public static final int ID_2131231329 = 2131231329;
        public static final int ID_2131231505 = 2131231505;
        public static final int ID_2131231446 = 2131231446;
        public static final int ID_2131231629 = 2131231629;
        public static final int ID_2131231445 = 2131231445;
        public static final int ID_2131231417 = 2131231417;
        public static final int ID_2131231489 = 2131231489;
        public static final int ID_2131231777 = 2131231777;
        public static final int ID_2131231456 = 2131231456;
        public static final int ID_2131231366 = 2131231366;
        public static final int ID_2131231431 = 2131231431;
        public static final int ID_2131231393 = 2131231393;
        public static final int ID_2131231503 = 2131231503;
        public static final int ID_2131231327 = 2131231327;
        public static final int ID_2131231630 = 2131231630;
        public static final int ID_2131231407 = 2131231407;
        public static final int ID_2131231495 = 2131231495;
        public static final int ID_2131231754 = 2131231754;
        public static final int ID_2131231322 = 2131231322;
        public static final int ID_2131231440 = 2131231440;
        public static final int ID_2131231390 = 2131231390;
        public static final int ID_2131231430 = 2131231430;
        public static final int ID_2131231334 = 2131231334;
        public static final int ID_2131231628 = 2131231628;
        public static final int ID_2131231766 = 2131231766;
        public static final int ID_2131231367 = 2131231367;
        public static final int ID_2131231418 = 2131231418;
        public static final int ID_2131231478 = 2131231478;
        public static final int ID_2131231332 = 2131231332;
        public static final int ID_2131231459 = 2131231459;
        /**
         * Last of the four blank finals in LayoutIds, assigned in the block below.
         */
        public static final int ID_2131231758;
        public static final int ID_2131231509 = 2131231509;
        public static final int ID_2131231403 = 2131231403;
        public static final int ID_2131231506 = 2131231506;
        public static final int ID_2131231448 = 2131231448;
        public static final int ID_2131231485 = 2131231485;
        public static final int ID_2131231323 = 2131231323;
        public static final int ID_2131231426 = 2131231426;
        public static final int ID_2131231462 = 2131231462;
        public static final int ID_2131231772 = 2131231772;
        public static final int ID_2131231324 = 2131231324;
        public static final int ID_2131231498 = 2131231498;
        public static final int ID_2131231314 = 2131231314;
        public static final int ID_2131231423 = 2131231423;
        public static final int ID_2131231458 = 2131231458;
        public static final int ID_2131231371 = 2131231371;
        public static final int ID_2131231774 = 2131231774;
        public static final int ID_2131231469 = 2131231469;
        public static final int ID_2131231339 = 2131231339;
        public static final int ID_2131231336 = 2131231336;
        public static final int ID_2131231510 = 2131231510;
        public static final int ID_2131231490 = 2131231490;
        public static final int ID_2131231750 = 2131231750;
        public static final int ID_2131231472 = 2131231472;
        public static final int ID_2131231437 = 2131231437;
        public static final int ID_2131231634 = 2131231634;
        public static final int ID_2131231394 = 2131231394;
        public static final int ID_2131231631 = 2131231631;

        /**
         * Runs when LayoutIds is first initialized and sets its four blank finals, again in
         * declaration order. A read of one of the many constants in this class from elsewhere
         * never reaches this block.
         */
        static
        {
            ID_2131231769 = 2131231769;
            ID_2131231760 = 2131231760;
            ID_2131231768 = 2131231768;
            ID_2131231758 = 2131231758;
        }
    }

    /**
     * String identifiers. Unlike most classes above, nearly every field here is a blank final;
     * only ID_2131428578, ID_2131428549 and ID_2131428602 are constants. Almost any use of this
     * class from other code therefore initializes it.
     */
    public static final class StringIds
    {
        public static final int ID_2131428557;
        public static final int ID_2131428577;
        public static final int ID_2131428546;
        public static final int ID_2131428601;
        /**
         * One of the three constants in StringIds. References to it in other classes are replaced
         * by the number at compile time, so those references do not load StringIds.
         */
        public static final int ID_2131428578 = 2131428578;
        public static final int ID_2131428595;
        public static final int ID_2131428592;
        public static final int ID_2131428600;
        public static final int ID_2131428561;
        public static final int ID_2131428585;
        public static final int ID_2131428551;
        public static final int ID_2131428581;
        public static final int ID_2131428580;
        public static final int ID_2131428552;
        /**
         * Constant, so it is skipped in the static block. Listing it there as well would be a
         * compile error, because a final field cannot be assigned twice.
         */
        public static final int ID_2131428549 = 2131428549;
        public static final int ID_2131428606;
        public static final int ID_2131428559;
        public static final int ID_2131428570;
        public static final int ID_2131428548;
        public static final int ID_2131428587;
        public static final int ID_2131428558;
        public static final int ID_2131428565;
        public static final int ID_2131428596;
        public static final int ID_2131428586;
        public static final int ID_2131428568;
        public static final int ID_2131428571;
        public static final int ID_2131428589;
        public static final int ID_2131428591;
        public static final int ID_2131428590;
        /**
         * Last of the three constants in StringIds; it is left out of the assignment block for the
         * same reason.
         */
        public static final int ID_2131428602 = 2131428602;
        public static final int ID_2131428604;
        public static final int ID_2131428550;
        public static final int ID_2131428605;
        public static final int ID_2131428560;
        public static final int ID_2131428547;
        public static final int ID_2131428582;
        public static final int ID_2131428603;
        public static final int ID_2131428556;
        public static final int ID_2131428593;
        public static final int ID_2131428566;
        public static final int ID_2131428575;
        public static final int ID_2131428555;
        public static final int ID_2131428573;
        public static final int ID_2131428599;
        public static final int ID_2131428553;
        public static final int ID_2131428569;
        public static final int ID_2131428583;
        public static final int ID_2131428597;
        public static final int ID_2131428567;
        public static final int ID_2131428562;
        public static final int ID_2131428594;
        public static final int ID_2131428574;
        public static final int ID_2131428584;
        public static final int ID_2131428572;
        public static final int ID_2131429458;
        public static final int ID_2131428563;
        public static final int ID_2131428564;
        public static final int ID_2131428554;
        public static final int ID_2131428588;
        public static final int ID_2131428579;
        public static final int ID_2131428576;
        public static final int ID_2131428598;

        /**
         * Assigns every blank final of StringIds. The lines follow the declaration order above,
         * skipping the three constants, so reading the two lists side by side shows at once
         * whether a field was missed or set twice.
         */
        static
        {
            ID_2131428557 = 2131428557;
            ID_2131428577 = 2131428577;
            ID_2131428546 = 2131428546;
            ID_2131428601 = 2131428601;
            ID_2131428595 = 2131428595;
            ID_2131428592 = 2131428592;
            ID_2131428600 = 2131428600;
            ID_2131428561 = 2131428561;
            ID_2131428585 = 2131428585;
            ID_2131428551 = 2131428551;
            ID_2131428581 = 2131428581;
            ID_2131428580 = 2131428580;
            ID_2131428552 = 2131428552;
            ID_2131428606 = 2131428606;
            ID_2131428559 = 2131428559;
            ID_2131428570 = 2131428570;
            ID_2131428548 = 2131428548;
            ID_2131428587 = 2131428587;
            ID_2131428558 = 2131428558;
            ID_2131428565 = 2131428565;
            ID_2131428596 = 2131428596;
            ID_2131428586 = 2131428586;
            ID_2131428568 = 2131428568;
            ID_2131428571 = 2131428571;
            ID_2131428589 = 2131428589;
            ID_2131428591 = 2131428591;
            ID_2131428590 = 2131428590;
            ID_2131428604 = 2131428604;
            ID_2131428550 = 2131428550;
            ID_2131428605 = 2131428605;
            ID_2131428560 = 2131428560;
            ID_2131428547 = 2131428547;
            ID_2131428582 = 2131428582;
            ID_2131428603 = 2131428603;
            ID_2131428556 = 2131428556;
            ID_2131428593 = 2131428593;
            ID_2131428566 = 2131428566;
            ID_2131428575 = 2131428575;
            ID_2131428555 = 2131428555;
            ID_2131428573 = 2131428573;
            ID_2131428599 = 2131428599;
            ID_2131428553 = 2131428553;
            ID_2131428569 = 2131428569;
            ID_2131428583 = 2131428583;
            ID_2131428597 = 2131428597;
            ID_2131428567 = 2131428567;
            ID_2131428562 = 2131428562;
            ID_2131428594 = 2131428594;
            ID_2131428574 = 2131428574;
            ID_2131428584 = 2131428584;
            ID_2131428572 = 2131428572;
            ID_2131429458 = 2131429458;
            ID_2131428563 = 2131428563;
            ID_2131428564 = 2131428564;
            ID_2131428554 = 2131428554;
            ID_2131428588 = 2131428588;
            ID_2131428579 = 2131428579;
            ID_2131428576 = 2131428576;
            ID_2131428598 = 2131428598;
        }
    }

    /**
     * Style identifiers. All five fields here are blank, so the static block gives each its value,
     * and any read of StyleIds goes through class initialization first.
     */
    public static final class StyleIds
    {
        public static final int ID_2131492949;
        public static final int ID_2131492952;
        public static final int ID_2131492951;
        public static final int ID_2131492953;
        public static final int ID_2131492950;

        /**
         * Sets all five style fields. None of them is a constant, so none can be used in a switch
         * case label or be copied into other classes at compile time.
         */
        static
        {
            ID_2131492949 = 2131492949;
            ID_2131492952 = 2131492952;
            ID_2131492951 = 2131492951;
            ID_2131492953 = 2131492953;
            ID_2131492950 = 2131492950;
        }
    }

    /**
     * Two array identifiers, both blank finals, so every read goes through the static block below
     * on first use.
     */
    public static final class ArrayIds
    {
        public static final int ID_2131558414;
        public static final int ID_2131558415;

        /**
         * Assigns both fields of ArrayIds. Each must be set exactly once before the block ends.
         */
        static
        {
            ID_2131558414 = 2131558414;
            ID_2131558415 = 2131558415;
        }
    }

    /**
     * Drawable identifiers. Twelve are blank finals, and ID_2131624364, ID_2131624355 and
     * ID_2131624365 are constants set where they are declared.
     */
    public static final class DrawableIds
    {
        public static final int ID_2131624362;
        public static final int ID_2131624351;
        public static final int ID_2131624356;
        public static final int ID_2131624357;
        public static final int ID_2131624354;
        /**
         * Constant, so it does not appear in the static block of DrawableIds and is inlined
         * wherever other classes use it.
         */
        public static final int ID_2131624364 = 2131624364;
        public static final int ID_2131624353;
        public static final int ID_2131624363;
        public static final int ID_2131624355 = 2131624355;
        public static final int ID_2131624365 = 2131624365;
        public static final int ID_2131624352;
        public static final int ID_2131624361;
        public static final int ID_2131624360;
        public static final int ID_2131624358;
        public static final int ID_2131624359;

        /**
         * Assigns the twelve blank finals of DrawableIds in declaration order, skipping the three
         * constants.
         */
        static
        {
            ID_2131624362 = 2131624362;
            ID_2131624351 = 2131624351;
            ID_2131624356 = 2131624356;
            ID_2131624357 = 2131624357;
            ID_2131624354 = 2131624354;
            ID_2131624353 = 2131624353;
            ID_2131624363 = 2131624363;
            ID_2131624352 = 2131624352;
            ID_2131624361 = 2131624361;
            ID_2131624360 = 2131624360;
            ID_2131624358 = 2131624358;
            ID_2131624359 = 2131624359;
        }
    }

    /**
     * Menu identifiers in both forms. Twenty-six are blank finals assigned in the static block at
     * the end of the class; the others are constants.
     */
    public static final class MenuIds
    {
        public static final int ID_2131952506;
        public static final int ID_2131952526;
        /**
         * Constant. Its value is far from those of the other fields in MenuIds, which is of no
         * consequence to the class, since no field is derived from another.
         */
        public static final int ID_2131952283 = 2131952283;
        public static final int ID_2131952527;
        public static final int ID_2131952510;
        public static final int ID_2131952500;
        public static final int ID_2131952529;
        public static final int ID_2131952501 = 2131952501;
        public static final int ID_2131952498;
        public static final int ID_2131952508;
        public static final int ID_2131952519;
        public static final int ID_2131952497;
        public static final int ID_2131952507;
        public static final int ID_2131952514 = 2131952514;
        public static final int ID_2131952517;
        public static final int ID_2131952520;
        public static final int ID_2131952499;
        public static final int ID_2131952509;
        public static final int ID_2131952496 = 2131952496;
        public static final int ID_2131952505;
        public static final int ID_2131952515;
        public static final int ID_2131952524 = 2131952524;
        public static final int ID_2131952504 = 2131952504;
        public static final int ID_2131952522;
        public static final int ID_2131952502 = 2131952502;
        public static final int ID_2131952518;
        public static final int ID_2131952516;
        public static final int ID_2131952511;
        public static final int ID_2131952523;
        public static final int ID_2131952521;
        public static final int ID_2131952512 = 2131952512;
        public static final int ID_2131952513;
        public static final int ID_2131952503;
        public static final int ID_2131952528 = 2131952528;
        public static final int ID_2131952525;

        /**
         * Assigns the twenty-six blank finals of MenuIds, following their declaration order. A
         * blank field added above needs a line here before the class compiles.
         */
        static
        {
            ID_2131952506 = 2131952506;
            ID_2131952526 = 2131952526;
            ID_2131952527 = 2131952527;
            ID_2131952510 = 2131952510;
            ID_2131952500 = 2131952500;
            ID_2131952529 = 2131952529;
            ID_2131952498 = 2131952498;
            ID_2131952508 = 2131952508;
            ID_2131952519 = 2131952519;
            ID_2131952497 = 2131952497;
            ID_2131952507 = 2131952507;
            ID_2131952517 = 2131952517;
            ID_2131952520 = 2131952520;
            ID_2131952499 = 2131952499;
            ID_2131952509 = 2131952509;
            ID_2131952505 = 2131952505;
            ID_2131952515 = 2131952515;
            ID_2131952522 = 2131952522;
            ID_2131952518 = 2131952518;
            ID_2131952516 = 2131952516;
            ID_2131952511 = 2131952511;
            ID_2131952523 = 2131952523;
            ID_2131952521 = 2131952521;
            ID_2131952513 = 2131952513;
            ID_2131952503 = 2131952503;
            ID_2131952525 = 2131952525;
        }
    }

    /**
     * Color state identifiers. Most are constants set at declaration; ID_2132017958,
     * ID_2132017961, ID_2132017959 and ID_2132017960 are blank and set in the block below.
     */
    public static final class ColorStateIds
    {
        public static final int ID_2132017958;
        /**
         * Constant, so other classes copy 2132017812 into their compiled code and must be rebuilt
         * to see a new value.
         */
        public static final int ID_2132017812 = 2132017812;
        public static final int ID_2132018553 = 2132018553;
        public static final int ID_2132017817 = 2132017817;
        public static final int ID_2132017818 = 2132017818;
        public static final int ID_2132017815 = 2132017815;
        public static final int ID_2132017961;
        public static final int ID_2132017814 = 2132017814;
        public static final int ID_2132017959;
        public static final int ID_2132017816 = 2132017816;
        public static final int ID_2132017960;
        public static final int ID_2132017813 = 2132017813;
        public static final int ID_2132018079 = 2132018079;
        public static final int ID_2132018078 = 2132018078;
        public static final int ID_2132017819 = 2132017819;
        public static final int ID_2132018554 = 2132018554;
        public static final int ID_2132017820 = 2132017820;

        /**
         * Sets the four blank finals of ColorStateIds in their declaration order.
         */
        static
        {
            ID_2132017958 = 2132017958;
            ID_2132017961 = 2132017961;
            ID_2132017959 = 2132017959;
            ID_2132017960 = 2132017960;
        }
    }

    // Attribute array and the positions of its entries.
    public static final class StyleableIds
    {
        /**
         * Each INDEX_ field holds the position in ATTRS of the number in its name. For example,
         * ATTRS[INDEX_2130969666] is ATTRS[4], which is 2130969666. This lets code look up an
         * entry by name instead of scanning the array.
         */
        public static final int INDEX_2130969666;
        public static final int INDEX_2130969193;
        public static final int INDEX_16843072;
        public static final int INDEX_2130969194;
        public static final int INDEX_16843071;
        /**
         * Created in the static block, because an array can never be a compile-time constant.
         * Reading ATTRS from another class therefore always initializes StyleableIds first, which
         * also sets the INDEX_ fields.
         */
        public static final int[] ATTRS;

        /**
         * Positions and the array are set in one block, so the five INDEX_ values must be edited
         * together with the array literal. Inserting an entry at position 2 would shift
         * 2130969193, 2130969194 and 2130969666 to positions 3, 4 and 5, and each of their INDEX_
         * fields would have to move with it.
         */
        static
        {
            // Positions are assigned out of declaration order; each one is checked against the
            // literal below. For example, INDEX_16843071 is 0 because 16843071 is the first
            // element, and INDEX_2130969193 is 2 because that value is the third.
            INDEX_2130969666 = 4;
            INDEX_2130969193 = 2;
            INDEX_16843072 = 1;
            INDEX_2130969194 = 3;
            INDEX_16843071 = 0;
            // The five entries rise in value from 16843071 to 2130969666, and each INDEX_ field
            // above names exactly one of them. The three larger entries are written as literals
            // rather than as references to AttrIds fields, so changes to those fields do not reach
            // this array.
            ATTRS = new int[]{16843071, 16843072, 2130969193, 2130969194, 2130969666};
        }
    }
}
