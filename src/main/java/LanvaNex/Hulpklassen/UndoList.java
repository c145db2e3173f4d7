/*
 * Bounded undo history with a single redo step for an InternFrame. Each entry is a bare Edit, an
 * EditData snapshot or a Selectie, and each weighs its Edit value, with a Selectie weighing
 * Edit.SELECTIE; _size keeps the sum. Every add first drops the oldest entries until the sum fits
 * the preferred maximum. Subclasses decide what to snapshot through the getUndo overloads and how
 * to restore it through the use methods, cloneObject and applyRedo. setParent must be called
 * before any add, undo or redo, as these update the frame's menu items.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.util.ArrayList;

abstract public class UndoList {
	
	protected InternFrame parentFrame;
	/**
	 * Ordered oldest first; the last element is the next one to undo.
	 */
	private ArrayList<Object> _undoList = new ArrayList<Object>(40);
	/**
	 * Holds at most one redo step, and every add clears it.
	 */
	private Object _redoObject = null;
	private Object _undoneObject = null; // de ongedane stap, die redo terugzet op de undolijst
	/**
	 * Sum of the weights of the listed entries; it must change on every add and removal, or trim
	 * would remove the wrong amount.
	 */
	private int _size = 0;
	
	public UndoList(){
		
	}
	
	public void setParent(InternFrame parent){
		parentFrame = parent;
	}
	
	public int size () {
		return _undoList.size();
	}
	
	public void clear(){
		_undoList.clear();
		_redoObject = null;
		_size = 0;
	}
	
	private void trim(){
		// Runs before an add, so afterwards the list can exceed the maximum by the new entry's
		// weight until the next add. Example: with maximum 10, size 12 and an oldest entry
		// weighing 3, one removal leaves 9.
		while (_size > HoofdFrame.voorkeur.getMaxBackupValue().getValue()
		){
			Object object = _undoList.get(0);
			_size -= getEditValue(object);
			_undoList.remove(object);
		}
		HoofdFrame.SAVE_OK++;
	}
	
	private int getEditValue(Object object) {
		// Types other than the three entry kinds weigh 0.
		if (object instanceof EditData)
			return ((EditData)object).edit.getValue();
		else if (object instanceof Edit)
			return ((Edit)object).getValue();
		else if (object instanceof Selectie)
			return Edit.SELECTIE.getValue();
		else 
			return 0;
	}

	/**
	 * voer de undo uit
	 * bewaar het vorige object in redolist
	 */
	public boolean undo(){
		if (_undoList.size() > 0){
			Object object = _undoList.get(_undoList.size()-1);
			_undoList.remove(_undoList.size()-1);
			_undoneObject = object;
			// Cloned before applyUndo changes the frame, so the redo copy holds the state that is
			// being undone.
			_redoObject = cloneObject(object);
			_size -= getEditValue(object);

				if (object instanceof EditData)
					System.out.println("UndoList.undo() " + object.toString() + ", size:" + _size + ", aantal:" + _undoList.size());
				else 
					System.out.println("UndoList.undo() " + object.toString() + ", size:" + _size);
			applyUndo(object);
			parentFrame.enableUndoMenuItem(_undoList.size() > 0);
			parentFrame.enableRedoMenuItem(true);
			return true;
		}
		else
			return false;
	}

	abstract protected Object cloneObject(Object object);
	
	public boolean redo(){
		if (_redoObject != null){
			applyRedo(_redoObject);
			_redoObject = null;
			// The undone entry goes back on the list unchanged, so a further undo can apply it
			// again.
			_undoList.add(_undoneObject);
			_size += getEditValue(_undoneObject);
			parentFrame.enableUndoMenuItem(true);
			parentFrame.enableRedoMenuItem(false);
			return true;
		}
		else
			return false;
	}
	
	abstract protected void applyRedo(Object redoObject);

	private void applyUndo(Object object){
		// Entries of any other type are removed without effect.
		if (object instanceof Edit){
			useEdit((Edit)object);
		}
		else if (object instanceof EditData){
			useEditData((EditData)object);
		}
		else if (object instanceof Selectie){
			useSelectie((Selectie)object);
		}
	}
	
	protected void useEdit(Edit edit){
		
	}

	protected void useEditData(EditData editData){
		// Each shift is undone by the call with the opposite sign for the part that addEditData
		// stored at intArray[0]; SHIFT_UP, for example, is undone with shiftVertical(1, part).
		if (editData.edit == Edit.SHIFT_DOWN){
			parentFrame.shiftVertical(-1, editData.intArray[0]);
		}
		else if (editData.edit == Edit.SHIFT_UP){
			parentFrame.shiftVertical(1, editData.intArray[0]);
		}
		else if (editData.edit == Edit.SHIFT_RIGHT){
			parentFrame.shiftHorizontale(-1, editData.intArray[0]);
		}
		else if (editData.edit == Edit.SHIFT_LEFT){
			parentFrame.shiftHorizontale(1, editData.intArray[0]);
		}
	}

	abstract protected void useSelectie(Selectie selectie);

	/**
	 * Drops the newest entry without applying it and leaves the redo step alone.
	 */
	public void removeLastUndo() {
		if (_undoList.size() > 0){
			Object object = _undoList.get(_undoList.size()-1);
			_size -= getEditValue(object);
			_undoList.remove(_undoList.size()-1);
			System.out.println("UndoList.removeLastUndo()");
			if (_undoList.size() == 0){
				parentFrame.enableUndoMenuItem(false);
			}
		}
	}

	// Voor edit waarden
	public void addUndo(Edit edit){
		trim(); // ook al is de maximum ruimte nog niet ontoereikend
		
		if (!(addEditData(edit))){
			EditData data = getUndo(edit);
			if (data != null){
				_undoList.add(data);
			}
			else{
				// With no snapshot, the bare Edit is recorded and handed to useEdit on undo, which
				// does nothing unless a subclass overrides it.
				_undoList.add(edit);
			}
		}
		// The weight is that of what is stored, as trim takes it off again; the stored EditData
		// can carry another edit than the requested one.
		_size += getEditValue(_undoList.get(_undoList.size() - 1));
		System.out.println("UndoList.addUndo(): " + edit.getValue() + " (" + edit.toString() + "),totaal:" + _size + ", aantal:" + _undoList.size());
		
		_redoObject = null;
		parentFrame.enableUndoMenuItem(true);
		parentFrame.enableRedoMenuItem(false);
	}

	// de grootte wordt door addUndo(Edit) bijgehouden
	private boolean addEditData(Edit edit) {
		// Shift edits record the grid panel's selected part; the two other edits are stored as
		// bare Edit values. Returning true makes addUndo skip getUndo.
		if (edit == Edit.SHIFT_DOWN || edit == Edit.SHIFT_UP || edit == Edit.SHIFT_RIGHT || edit == Edit.SHIFT_LEFT ){
			_undoList.add(new EditData(edit, new int[] {parentFrame.getGridPanel().getSelectiePart()}));
			return true;
		}
		else if (edit == Edit.PATROON_EVENOPPOSITE || edit == Edit.TRAPPERS_OMKEER){
			_undoList.add(edit);
			return true;
		}
		else
			return false;
	}

	abstract protected EditData getUndo(Edit edit);

	// selectie undo
	public void addUndo(Selectie selectie){
		trim();
		Object data;
		// getUndo may return the Selectie itself or an EditData, and each is weighed by its own
		// rule.
		if ((data = getUndo(selectie)) != null){
			_undoList.add(data);
			int temp = _size;
			if (data instanceof Selectie)
				_size += Edit.SELECTIE.getValue();
			else if (data instanceof EditData){
				_size += ((EditData)data).edit.getValue();
			}
			System.out.println("UndoList.addUndo(): " + (_size-temp) + " (selectie),totaal:" + _size + ", aantal:" + _undoList.size());
		}
		// The redo step and the menus are reset even when nothing was added.
		_redoObject = null;
		parentFrame.enableUndoMenuItem(true);
		parentFrame.enableRedoMenuItem(false);
	}

	abstract protected Object getUndo(Selectie selectie);
	
	// selectie undo one cell
	public void addUndo(int selectiePart) {
		trim();
		EditData data = null;
		// When the subclass has no snapshot for the part, nothing changes, neither the menus nor
		// the redo step.
		if ((data = getUndo(selectiePart)) != null){
			
			_undoList.add(data);
			_size += data.edit.getValue();
			System.out.println("UndoList.addUndo(): " + data.edit.getValue() + " (" + data.edit.toString() + "),totaal:" + _size + ", aantal:" + _undoList.size());
			_redoObject = null;
			parentFrame.enableUndoMenuItem(true);
			parentFrame.enableRedoMenuItem(false);
		}
	}
	
	abstract protected EditData getUndo(int selectiePart);

	public void addUndoDraadKleur(Draad draad) {
		trim();
		// Stores the thread together with its current colour so undo can set that colour back.
		_undoList.add(new EditData(draad, draad.getKleur(), Edit.DRAADKLEUR));
		_size += Edit.DRAADKLEUR.getValue();
		_redoObject = null;
		parentFrame.enableUndoMenuItem(true);
		parentFrame.enableRedoMenuItem(false);
	}
	
	/**
	 * Short label of the newest entry, or empty when the list is empty; selections are named by
	 * their part, and unknown types by their lower-cased class name.
	 */
	public String getLastUndoToString() {
		String s = "";
		if (_undoList.size() > 0){
			Object object = _undoList.get(_undoList.size()-1);
			if (object instanceof Edit){
				s = ((Edit)object).toString();
			}
			else if (object instanceof EditData){
				s = ((EditData)object).edit.toString();
			}
			else if (object instanceof Selectie){
				Selectie selectie = (Selectie)object;
				if (selectie.part == Selectie.DOORHALING)
					s = "doorhaling kettingdraad";
				else if (selectie.part == Selectie.BETRAPPING)
					s = "betrappingspunt";
				else if (selectie.part == Selectie.AANBINDING)
					s = "aanbindingspunt";
				else if (selectie.part == Selectie.BINDING)
					s = "bindpunt";
				else if (Selectie.isRapport(selectie.part))
					s = "bindpunt";
			}
			else {
				s = object.getClass().getSimpleName().toLowerCase();
			}
		}
		return s;
	}
	
	@Override
	public String toString(){
		String s = "";
		for (int i = 0; i < _undoList.size(); i++){
			if (_undoList.get(i) instanceof Edit){
				s += ((Edit)_undoList.get(i)).toString() + " (" + ((Edit)_undoList.get(i)).getValue() + "), ";
			}
			else if (_undoList.get(i) instanceof EditData){
				s += ((EditData)_undoList.get(i)).edit.toString() + " (" + ((EditData)_undoList.get(i)).edit.getValue() + "), ";
			}
			else 
				s += _undoList.get(i).getClass().getSimpleName() + ", ";
		}
		s += _size;
		return s;
	}

	/**
	 * Returns the three backup levels, from low to high.
	 */
	public static Edit[] getMaxValues() {
		return new Edit[]{Edit.BACKUP_LOW, Edit.BACKUP_MIDDLE, Edit.BACKUP_HIGH};
	}
}
