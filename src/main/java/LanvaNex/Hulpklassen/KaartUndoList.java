package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.Kaart;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Kaartklassen.KaartFrame;

import java.awt.Color;

/**
 * Undo list for a kaart; parentFrame must be a KaartFrame, since every method casts it.
 */
public class KaartUndoList extends UndoList{

	/**
	 * Maakt een kloon van het relevante object voor toepassing op de undo of redo lijst.
	 */
	@Override
	protected Object cloneObject(Object relatedObject) {
		KaartFrame frame = (KaartFrame) parentFrame;
		
		// DRADENPALET: het dradenpalet wordt gekloond in plaats van de kaart
		if (relatedObject instanceof EditData){
			if (((EditData)relatedObject).edit == Edit.DRADENPALET){
				return frame.getDradenPalet().clone();
			}
		}

		// Any other object, EditData or not, yields a full kaart clone.
		return frame.getKaart().clone(frame);
	}

	/**
	 * Zet de kloon (kaart of dradenpalet) terug in de frame.
	 */
	@Override
	protected void applyRedo(Object kloon) {
		KaartFrame frame = (KaartFrame) parentFrame;
		
		// Clones of other types are ignored.
		if (kloon instanceof Kaart)
			frame.setKaart((Kaart) kloon);
		else if (kloon instanceof DradenPalet)
			frame.setDradenPalet((DradenPalet) kloon);
	}

	/**
	 * Wijzigt de kaart of het palet met behulp van de editdata en actualiseert de frame.
	 */
	@Override
	protected void useEditData(EditData data) {
		super.useEditData(data);
		KaartFrame frame = (KaartFrame) parentFrame;
		// KAART reads object1 and DRADENPALET reads object2, matching getUndo(Edit); DRAADKLEUR
		// expects a Draad in object1 and a Color in object2.
		if (data.edit == Edit.KAART){
			frame.setKaart((Kaart) data.object1);
		}else if (data.edit == Edit.KAART_ARRAY){
			frame.getKaart().setKaartPuntenTabel(data.kleurDArray);
		}else if (data.edit == Edit.KAART_SELECTIE){
			frame.getKaart().setKaartSelectie(data.kleurDArray, data.selectie);
		}else if (data.edit == Edit.KETTINGGROUP){
			// Group texts come from stringArray and colors from intArray, as getUndo(Selectie)
			// stores them.
			frame.getKaart().setKettingGroupTextSelectie(data.stringArray, data.selectie);
			frame.getKaart().setKettingGroupColorSelectie(data.intArray, data.selectie);
		}else if (data.edit == Edit.INSLAGGROUP){
			frame.getKaart().setInslagGroupTextSelectie(data.stringArray, data.selectie);
			frame.getKaart().setInslagGroupColorSelectie(data.intArray, data.selectie);
		}else if (data.edit == Edit.DRADENPALET){
			frame.setDradenPalet((DradenPalet) data.object2);
			frame.redrawSpecificPalet();
		}else if (data.edit == Edit.DRAADKLEUR){
			((Draad) data.object1).setKleur((Color) data.object2);
			frame.redrawSpecificPalet();
			frame.redrawStandardPalet();
		}
	}

	/**
	 * Maakt de undo-gegevens voor een bewerking van de hele kaart of het dradenpalet.
	 */
	@Override
	protected EditData getUndo(Edit edit) {

		KaartFrame frame = (KaartFrame) parentFrame;
		
		// The trim edits store a full kaart clone tagged KAART, so undoing them puts back the
		// whole kaart.
		if (edit == Edit.KAART)
			return new EditData(frame.getKaart().clone(frame), null, edit);
		else if (edit == Edit.TRIM)
			return new EditData(frame.getKaart().clone(frame), null, Edit.KAART);
		else if (edit == Edit.HORIZONTAL_TRIM)
			return new EditData(frame.getKaart().clone(frame), null, Edit.KAART);
		else if (edit == Edit.VERTICAL_TRIM)
			return new EditData(frame.getKaart().clone(frame), null, Edit.KAART);
		else if (edit == Edit.DRADENPALET)
			return new EditData(null, frame.getDradenPalet().clone(), edit);
		else
			return null;

	}

	/**
	 * Maakt de undo-gegevens voor de geselecteerde punten of groepen van de kaart.
	 */
	@Override
	protected Object getUndo(Selectie selectie) {

		KaartFrame frame = (KaartFrame) parentFrame;
		
		// Part codes: 30 kaart points, 32 ketting groups, 33 inslag groups; any other part returns
		// null.
		if (selectie.part == Selectie.KAART)
			return new EditData(Edit.KAART_SELECTIE, selectie, frame.getKaart()
					.getKaartPuntenSelectie(selectie));
		else if (selectie.part == Selectie.KETTING_GROUP)
			return new EditData(Edit.KETTINGGROUP, selectie, frame.getKaart().getKettingGroupColorArray(selectie), frame.getKaart()
					.getKettingGroupTextArray(selectie));
		else if (selectie.part == Selectie.INSLAG_GROUP)
			return new EditData(Edit.INSLAGGROUP, selectie, frame.getKaart()
					.getInslagGroupColorArray(selectie), frame.getKaart().getInslagGroupTextArray(selectie));
		else
			return null;
	}

	/**
	 * Maakt de undo-gegevens voor een heel onderdeel van de kaart.
	 */
	@Override
	protected EditData getUndo(int selectiePart) {
		KaartFrame frame = (KaartFrame) parentFrame;
		
		// Stored without a selectie; the whole table is put back with setKaartPuntenTabel.
		if (selectiePart == Selectie.KAART) {
			byte[][] data = frame.getKaart().getKaartPuntenTabel();
			return new EditData(Edit.KAART_ARRAY, null, data);
		} else if (selectiePart == Selectie.KETTING_GROUP) {
			// A selection sized from the koord count by 1, so all ketting groups are saved.
			Selectie selectie = new Selectie(frame.getKaart().getAantalKoord(), 1);
			return new EditData(Edit.KETTINGGROUP, selectie, frame.getKaart()
					.getKettingGroupColorArray(selectie), frame.getKaart().getKettingGroupTextArray(selectie));
		} else if (selectiePart == Selectie.INSLAG_GROUP) {
			Selectie selectie = new Selectie(1, frame.getKaart().getAantalSlag());
			return new EditData(Edit.INSLAGGROUP, selectie, frame.getKaart()
					.getInslagGroupColorArray(selectie), frame.getKaart().getInslagGroupTextArray(selectie));
		} else
			return null;
	}

	/**
	 * Voor de kaart hoeft met de selectie niets te gebeuren.
	 */
	@Override
	protected void useSelectie(Selectie selectie) {
		
	}

}
