/*
 * Rapport-specific undo behaviour for a RapportFrame, filling in the hooks of UndoList. The
 * getUndo overloads snapshot the state an edit is about to change into EditData: colour arrays,
 * point tables, cloned rapports, or the whole structuur or palette. For a single-cell toggle they
 * return the Selectie itself instead. When UndoList.undo pops an entry, useEditData and
 * useSelectie write that snapshot back; before that, cloneObject copies the current palette or
 * structuur so applyRedo can put it back. Every method casts parentFrame to RapportFrame, so the
 * list must be attached to one through setParent.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.Rapport;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Structuur;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Panelklassen.RapportGridPanel;

import java.awt.Color;

public class RapportUndoList extends UndoList {
	
	@Override
	protected void applyRedo(Object redoObject) {
		RapportFrame frame = (RapportFrame)parentFrame;
		// Restores whichever copy cloneObject made; an object of any other type is ignored.
		if (redoObject instanceof Structuur){
			frame.setStructuur((Structuur)redoObject);
		}
		else if (redoObject instanceof DradenPalet){
			frame.setDradenPalet((DradenPalet)redoObject);
		}
	}

	@Override
	protected Object cloneObject(Object object) {
		// Runs in undo before the entry is applied, so the copy holds the state the undo is about
		// to replace. A palette swap keeps only the palette; every other entry, including colour,
		// point and thread-colour edits, keeps a clone of the whole structuur.
		if (object instanceof EditData && ((EditData)object).edit == Edit.DRADENPALET){
			return parentFrame.getDradenPalet().clone();
		}
		else {
			return ((RapportFrame)parentFrame).getStructuur().clone();
		}
	}

	@Override
	protected void useEditData(EditData editData) {
		// Lets the base class undo the shift edits first.
		super.useEditData(editData);
		// Entries built from a selection carry a Selectie whose rapport index picks the rapport to
		// restore, with the values captured earlier by a getUndo overload.
		if (editData.selectie != null){ // anders is het een structuur
			Rapport rapport = ((RapportFrame)parentFrame).getStructuur().getRapport(editData.selectie.getRapportIndex());
			if (editData.edit == Edit.RAPPORT_ARRAY){
				rapport.setRapportPuntenTabel(editData.puntenDArray);
			}
			else if (editData.edit == Edit.RAPPORT_SELECTIE){
				rapport.setRapportPuntenSelectie(editData.puntenDArray, editData.selectie);
			}
			else if (editData.edit == Edit.RAPPORTKLEUR){
				// Only the first element is read: the single card colour that getUndo wrapped in a
				// one-element array.
				rapport.setKaartKleur(editData.intArray[0]);
			}
			else if (editData.edit == Edit.KETTINGKLEUR){
				rapport.setKettingKleurArray(editData.intArray);
			}
			else if (editData.edit == Edit.INSLAGKLEUR){
				rapport.setInslagKleurArray(editData.intArray);
			}
		}
		else if (editData.edit == Edit.STRUCTUUR){
			((RapportFrame)parentFrame).setStructuur((Structuur)editData.object1);
		}
		else if (editData.edit == Edit.RAPPORT){ // trimmen
			((RapportFrame)parentFrame).getStructuur().getRapportList().set((int)editData.object2, (Rapport)editData.object1);
		}
		else if (editData.edit == Edit.DRADENPALET){ // structuur verwisselen
			((RapportFrame)parentFrame).setStructuur((Structuur)editData.object1);
			((RapportFrame)parentFrame).setDradenPalet((DradenPalet)editData.object2);
			((RapportFrame)parentFrame).tekenStructuur();
		}
		else if (editData.edit == Edit.DRAADKLEUR){ // draadkleur herstellen
			((Draad)editData.object1).setKleur((Color)editData.object2);
			((RapportFrame)parentFrame).redrawSpecificPalet();
			((RapportFrame)parentFrame).redrawStandardPalet();
			
		}
	}

	@Override
	protected void useSelectie(Selectie selectie) {
		// Toggling the same cell again reverses the original toggle, so a Selectie entry needs no
		// stored value; selections of other parts are ignored here.
		if (Selectie.isRapport(selectie.part)){ // rapport cel gewijzigd
			((RapportFrame)parentFrame).getStructuur().getRapport(selectie.getRapportIndex()).togglePunt(selectie.startX, selectie.startY);
		}
	}

	@Override
	protected EditData getUndo(Edit edit) {
		RapportFrame frame = (RapportFrame)parentFrame;
		
		if (edit == Edit.RAPPORTKLEUR){
			return new EditData(edit, frame.getSelectie(), new int[]{frame.getSelectedRapport().getKaartKleur()});
		}
		else if (edit == Edit.INSLAGKLEUR){
			return new EditData(edit, frame.getSelectie(), frame.getSelectedRapport().getInslagKleurArray());
		}
		else if (edit == Edit.KETTINGKLEUR){
			return new EditData(edit, frame.getSelectie(), frame.getSelectedRapport().getKettingKleurArray());
		}
		else if (edit == Edit.STRUCTUUR){
			// The clone is stored as object1, which useEditData later passes to setStructuur.
			return new EditData(frame.getStructuur().clone(), null, edit);
		}
		else if (edit == Edit.TRIM){
			// All three trim variants store the same snapshot under Edit.RAPPORT: a clone of the
			// selected rapport and its index in the grid, so undo puts the clone back at that
			// position in the rapport list. The weight counted is therefore that of RAPPORT, not
			// of the trim.
			return new EditData(
					frame.getSelectedRapport().clone(), 
					((RapportGridPanel)frame.getGridPanel()).getSelectedRapportIndex(),
					Edit.RAPPORT);
		}
		else if (edit == Edit.VERTICAL_TRIM){
			return new EditData(
					frame.getSelectedRapport().clone(), 
					((RapportGridPanel)frame.getGridPanel()).getSelectedRapportIndex(),
					Edit.RAPPORT);
		}
		else if (edit == Edit.HORIZONTAL_TRIM){
			return new EditData(
					frame.getSelectedRapport().clone(), 
					((RapportGridPanel)frame.getGridPanel()).getSelectedRapportIndex(),
					Edit.RAPPORT);
		}
		else if (edit == Edit.DRADENPALET){
			// Structuur and palette are saved together because undoing this edit restores both and
			// then redraws the structure.
			return new EditData(frame.getStructuur().clone(), frame.getDradenPalet().clone(), edit);
		}
		else
			return null;
	}

	@Override
	protected Object getUndo(Selectie selectie) {
		RapportFrame frame = (RapportFrame)parentFrame;
		
		// Colour parts snapshot the current colour values of the selected rapport, while a
		// multi-cell rapport selection snapshots only the points inside the selection.
		if (Selectie.isRapportkleur(selectie.part)){
			return new EditData(Edit.RAPPORTKLEUR, selectie, new int[]{frame.getSelectedRapport().getKaartKleur()});
		}
		else if (Selectie.isKettingkleur(selectie.part)){
			return new EditData(Edit.KETTINGKLEUR, selectie, frame.getSelectedRapport().getKettingKleurArray());
		}
		else if (Selectie.isInslagkleur(selectie.part)){
			return new EditData(Edit.INSLAGKLEUR, selectie, frame.getSelectedRapport().getInslagKleurArray());
		}
		else if (Selectie.isRapport(selectie.part) && ! selectie.isOneCel()){ // rapport
			return new EditData(Edit.RAPPORT_SELECTIE, selectie, frame.getSelectedRapport().getRapportPuntenSelectie(selectie));
		}
		else
			return selectie; // one cell, toggle
	}
	
	@Override
	protected EditData getUndo(int selectiePart) {
		// Snapshots a whole table or array of the selected rapport for the given part, paired with
		// a new Selectie of that part; any other part gives null, so UndoList records nothing.
		Rapport rapport = ((RapportFrame)parentFrame).getSelectedRapport();
		
		if (Selectie.isRapport(selectiePart)){ // rapport
			boolean[][] data =	rapport.getRapportPuntenTabel();
			return new EditData(Edit.RAPPORT_ARRAY, new Selectie(selectiePart), data);
		}
		else if (Selectie.isKettingkleur(selectiePart)){ // kettingren
			int[] data =	rapport.getKettingKleurArray();
			return new EditData(Edit.KETTINGKLEUR, new Selectie(selectiePart), data);
		}
		else if (Selectie.isInslagkleur(selectiePart)){ // inslagren
			int[] data =	rapport.getInslagKleurArray();
			return new EditData(Edit.INSLAGKLEUR, new Selectie(selectiePart), data);
		}
		return null;
	}

}
