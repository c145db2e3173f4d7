/*
 * Provides undo and redo for a BindingFrame by taking snapshots of parts of its state and later
 * writing them back. The three getUndo overloads capture state before a change, chosen by an Edit,
 * a Selectie or a whole selection part. Each packs that state into an EditData tagged with the
 * Edit that will later restore it. useEditData, useEdit and useSelectie apply those records to the
 * frame, while cloneObject and applyRedo deal with whole-object snapshots. Every method that
 * touches the frame casts the inherited parentFrame to BindingFrame, so the list only works once
 * it is attached to one.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Aanbinding;
import LanvaNex.Basisklassen.Betrapping;
import LanvaNex.Basisklassen.BetrappingPS;
import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Doorhaling;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Patroonlat;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Tekening;
import LanvaNex.Basisklassen.Verbinding;
import LanvaNex.Basisklassen.ViewMode;
import LanvaNex.Vensterklassen.BindingFrame;

import java.awt.Color;
import java.util.ArrayList;

public class BindingUndoList extends UndoList 
    {
    public BindingUndoList()
        {
        super ();
        }
    
    /**
     * Restores a whole-object snapshot by checking its runtime type against Binding, Tekening,
     * DradenPalet and ViewMode in that order. These are the four cases that cloneObject below
     * clones from. An object of any other type matches no branch and is ignored without error.
     */
    protected void applyRedo  (Object redoObject)
        {
        BindingFrame frame = (BindingFrame) parentFrame;
        if (redoObject instanceof Binding)
            frame.setBinding((Binding) redoObject);

        else if (redoObject instanceof Tekening)
            frame.setTekening ((Tekening) redoObject);

        else if (redoObject instanceof DradenPalet)
            frame.setDradenPalet ((DradenPalet) redoObject);
       
        else if (redoObject instanceof ViewMode)
            frame.setViewMode ((ViewMode) redoObject);
        }

    // *******************
    // PROTECTED METHODEN
    // *******************
    
    protected Object cloneObject (Object object)
        {
        // With no frame attached there is nothing to clone, so null is returned before the
        // BindingFrame cast could fail.
        if (parentFrame == null)
            return null;
        
        BindingFrame frame = (BindingFrame) parentFrame;

        // Only an EditData whose edit is DRADENPALET, TEKENING or VIEW snapshots that single part.
        // Anything else clones the whole Binding with the frame passed in, including a
        // non-EditData object or an EditData with another edit. The palette branch reads through
        // parentFrame directly rather than through the cast frame.
        if ((object instanceof EditData) && (((EditData) object).edit  == Edit.DRADENPALET))
            return this.parentFrame.getDradenPalet().clone();
            
        else if ((object instanceof EditData) && (((EditData) object).edit  == Edit.TEKENING))
            return frame.getTekening ().clone();

        else if ((object instanceof EditData) && (((EditData) object).edit  == Edit.VIEW))
            return frame.getViewMode ().clone();
        
        else 
            return frame.getBinding().clone (frame); 
        }
    
    
    /**
     * These edits carry no data, so the stored Edit alone is enough to apply the change. The base
     * class handles the edit first. Gaapvorming flips: OPGANG becomes NEERGANG, and any other
     * value becomes OPGANG. PATROON_EVENOPPOSITE negates the current flag, so applying it twice
     * returns to the starting state.
     */
    protected void useEdit(Edit edit)
        {
        super.useEdit (edit);
        BindingFrame frame = ((BindingFrame) parentFrame);

        // At most one branch runs per call. An edit that matches none of them leaves the frame
        // exactly as super.useEdit left it.
        if (edit == Edit.DOORHALING_OMKEER)
            frame.getBinding().doorhalingOmkeer();
        
        else if (edit == Edit.SCHACHTEN_OMKEER)
            frame.getBinding().schachtenOmkeer(); 

        else if (edit == Edit.WISSEL_SCHACHTNUMMERS)
            frame.getBinding().wisselSchachtnummers();

        else if (edit == Edit.TRAPPERS_OMKEER)
            frame.getBinding().setTrappersOmkeer(null);

        else if (edit == Edit.OPGANG_NEERGANG)
            if (frame.getBinding().getGaapvorming() == Verbinding.OPGANG)
                frame.getBinding().setGaapvorming(Verbinding.NEERGANG);
            else 
                frame.getBinding().setGaapvorming (Verbinding.OPGANG);

        else if (edit == Edit.VIEW_POINTS)
            frame.setSpecificViewMode (ViewMode.VIEW_POINTS);

        else if (edit == Edit.VIEW_COLOR)
            frame.setSpecificViewMode (ViewMode.VIEW_COLOR);

        else if (edit == Edit.VIEW_DENSITY)
            frame.setSpecificViewMode (ViewMode.VIEW_DENSITY);

        else if (edit == Edit.VIEW_WEAVE)
            frame.setSpecificViewMode (ViewMode.VIEW_WEAVE);

        else if (edit == Edit.VIEW_REVERSE)
            frame.toggleViewModeReverse ();
        
        else if (edit == Edit.PATROON_EVENOPPOSITE)
            frame.getBinding().getPatroon().setEvenInslagTegenSelectie (!frame.getBinding().getPatroon().isEvenInslagTegenSelectie());
        }
     
    
    /**
     * Replays a record built by one of the getUndo methods, after the base class has handled it.
     * Each branch reads only the fields its matching getUndo filled, whether intArray,
     * puntenDArray, selectie, object1 or object2. For example, a KETTINGKLEUR record holds the
     * Selectie and its colour numbers, and setKleurNummersSelectie writes just that region back.
     * Edits with no branch here are left entirely to the base class.
     */
    protected void useEditData(EditData editData)
        {
        super.useEditData (editData);
        BindingFrame frame = ((BindingFrame) parentFrame);

        if (editData.edit == Edit.KETTINGKLEUR)
            frame.getBinding().getDoorhaling().setKleurNummersSelectie (editData.intArray, editData.selectie);

        else if (editData.edit == Edit.KETTINGKLEURBALK)
            frame.getBinding().getDoorhaling().setKleurNummerArray (editData.intArray);

        else if (editData.edit == Edit.INSLAGKLEUR)
            frame.getBinding().getBetrapping().setKleurNummersSelectie (editData.intArray, editData.selectie);

        else if (editData.edit == Edit.INSLAGKLEURBALK)
            frame.getBinding().getBetrapping().setKleurNummerArray (editData.intArray);
    
        else if (editData.edit == Edit.DOORHALING_ARRAY)
            frame.getBinding().getDoorhaling().setSchachtNummerArray (editData.intArray);

        else if (editData.edit == Edit.DOORHALING_SELECTIE)
            frame.getBinding().getDoorhaling().setSchachtNummerSelectie (editData.intArray, editData.selectie);

        else if (editData.edit == Edit.BETRAPPING_ARRAY)
            frame.getBinding().getBetrapping().setTrapNummerDArray (editData.puntenDArray);

        else if (editData.edit == Edit.BETRAPPING_SELECTIE)
           frame.getBinding().getBetrapping().setTrapNummerSelectie(editData.puntenDArray, editData.selectie);
    
        else if (editData.edit == Edit.BETRAPPING2_SELECTIE)
           {
           // The trap numbers are restored first. Then the pattern's Patroonlat list for the same
           // selection is restored from object1, which getUndo(Selectie) stored for the
           // BETRAPPING2 part.
           frame.getBinding().getPatroon().getBetrapping().setTrapNummerSelectie (editData.puntenDArray, editData.selectie);
           frame.getBinding().getPatroon().getBetrapping().setPatroonLatten (editData.selectie, (ArrayList <Patroonlat>)editData.object1, frame.getBinding());
           }

        else if (editData.edit == Edit.BETRAPPING_TOPDOWN)
            frame.getBinding().setBetrappingTopDown (editData.selectie);

        else if (editData.edit == Edit.BETRAPPING_INVERS)
            frame.getBinding().setBetrappingInvers (editData.selectie);

        else if (editData.edit == Edit.BETRAPPING_AANBINDING)
            if (editData.object1 instanceof BetrappingPS)
                {
                // The runtime type of object1 decides where the pair goes. A BetrappingPS, taken
                // by getUndo from the Patroon when the selection part was BETRAPPING2, goes back
                // into the Patroon. Any other value is cast to Betrapping and restored on the main
                // Binding.
                frame.getBinding().getPatroon().setBetrapping ((BetrappingPS)editData.object1);
                frame.getBinding().getPatroon().setAanbinding ((Aanbinding)editData.object2);
                }
            else
                {
                frame.getBinding().setBetrapping ((Betrapping)editData.object1);
                frame.getBinding().setAanbinding ((Aanbinding)editData.object2);
                }
   
        else if (editData.edit == Edit.DOORHALING_BETRAPPING)
            {
            // getUndo(DOORHALING_BETRAPPING) stores the Doorhaling in object1 and the Betrapping
            // in object2, which matches the casts here.
            frame.getBinding().setBetrapping ((Betrapping)editData.object2);
            frame.getBinding().setDoorhaling ((Doorhaling)editData.object1);
            } 

        else if (editData.edit == Edit.DOORHALING_AANBINDING)
            {
            frame.getBinding().setDoorhaling ((Doorhaling)editData.object1);
            frame.getBinding().setAanbinding ((Aanbinding)editData.object2);
            }

        else if (editData.edit == Edit.AANBINDING_ARRAY)
            frame.getBinding().getAanbinding().setVerbindingDArray (editData.puntenDArray);

        else if (editData.edit == Edit.AANBINDING2_ARRAY)
            frame.getBinding().getPatroon().getAanbinding().setVerbindingDArray (editData.puntenDArray);

        else if (editData.edit == Edit.BINDING_ARRAY)
            frame.getBinding().setBindpuntenDArray (editData.puntenDArray);

        else if (editData.edit == Edit.BINDING_SELECTIE)
            frame.getBinding().setBindPuntenSelectie (editData.puntenDArray, editData.selectie);

        else if (editData.edit == Edit.DOORHALING_BETRAPPING_ARRAYS)
            {
            // Both arrays come from the EditData built in getUndo as (edit, schacht-number int
            // array, trap-number boolean array).
            frame.getBinding().getBetrapping().setTrapNummerDArray (editData.puntenDArray);
            frame.getBinding().getDoorhaling().setSchachtNummerArray (editData.intArray);
            }        

        else if (editData.edit == Edit.DOORHALING_BETRAPPING_ARRAYS)
            {
            frame.getBinding().getBetrapping().setTrapNummerDArray (editData.puntenDArray);
            frame.getBinding().getDoorhaling().setSchachtNummerArray (editData.intArray);
            }        

        else if (editData.edit == Edit.PATROON)
            {
            // The Patroon is re-initialised before the saved Betrapping and Aanbinding snapshots
            // are installed in it. The draw mode is then switched to DRAW_SELECTIE.
            frame.getBinding().initializePatroon();
            frame.getBinding().getPatroon().setBetrapping ((BetrappingPS)editData.object1);
            frame.getBinding().getPatroon().setAanbinding ((Aanbinding)editData.object2);
            frame.setDrawMode (DrawMode.DRAW_SELECTIE);
            }
            
        else if (editData.edit == Edit.PATROON_SELECTIE)
            frame.getBinding().getPatroon().getBetrapping().setPatroonLatten ((Selectie)editData.object1, (ArrayList <Patroonlat>) editData.object2, frame.getBinding());
        
        else if (editData.edit == Edit.DRADENPALET)
            {
            // The Binding and the DradenPalet are restored together because getUndo(DRADENPALET)
            // captured both at once. Both palette views are then redrawn.
            frame.setBinding ((Binding)editData.object1);
            frame.setDradenPalet ((DradenPalet)editData.object2);
            frame.redrawSpecificPalet();
            frame.redrawStandardPalet();
            }

        else if (editData.edit == Edit.DRAADKLEUR)
            {
            ((Draad)editData.object1).setKleur ((Color)editData.object2);
            // The colour goes onto the Draad instance stored in object1, not onto one looked up
            // again from the frame.
            frame.redrawSpecificPalet();
            frame.redrawStandardPalet();
            }            
            
        else if (editData.edit == Edit.DRAWMODE_AUTO)
            {
            // The draw mode is restored first. The bind points are then replaced with the
            // puntenDArray captured together with that mode.
            frame.setDrawMode ((DrawMode)editData.object1);
            frame.getBinding().setBindpuntenDArray (editData.puntenDArray);
            }
            
        else if (editData.edit == Edit.DRAWMODE) 
            frame.setDrawMode ((DrawMode)editData.object1);
            
        else if (editData.edit == Edit.BINDING)
            {
            // Restores the whole Binding and the drawing list. The trim edits are also stored
            // under BINDING, so undoing a trim comes back through this branch.
            frame.setBinding ((Binding)editData.object1);
            frame.getTekening().setTekeningListClone ((ArrayList)editData.object2);
            }
 
        else if (editData.edit == Edit.DOORHALING)
            frame.getBinding().setDoorhaling ((Doorhaling)editData.object1);

        else if (editData.edit == Edit.BETRAPPING)
            frame.getBinding().setBetrapping ((Betrapping)editData.object1);

        else if (editData.edit == Edit.AANBINDING)
            frame.getBinding().setAanbinding ((Aanbinding)editData.object1);
    
        else if (editData.edit == Edit.TEKENING)
            frame.setTekening ((Tekening)editData.object1);

        else if (editData.edit == Edit.VIEW)
            frame.setViewMode ((ViewMode)editData.object1);
    }    
    
    
    /**
     * Replays a single-cell change that getUndo(Selectie) returned as the bare Selectie, using
     * only startX and startY. Argument order differs by part. DOORHALING and BINDING pass startX
     * first, while the BETRAPPING and AANBINDING calls, in both the main and pattern versions,
     * pass startY first. A part not listed here does nothing.
     */
    protected void useSelectie (Selectie selectie)
        {
        BindingFrame frame = ((BindingFrame) parentFrame);
        if (selectie.part == Selectie.DOORHALING)
            frame.getBinding().setSchachtNummer (selectie.startX, selectie.startY);  

        else if (selectie.part == Selectie.BETRAPPING)
            frame.getBinding().getBetrapping().toggleTrapNummer (selectie.startY, selectie.startX);

        else if (selectie.part == Selectie.AANBINDING)
            frame.getBinding().setVerbinding (selectie.startY, selectie.startX);

        else if (selectie.part == Selectie.BETRAPPING2)
            frame.getBinding().getPatroon().getBetrapping().toggleTrapNummer (selectie.startY, selectie.startX);

        else if (selectie.part == Selectie.AANBINDING2)
            frame.getBinding().getPatroon().getAanbinding().setVerbinding (selectie.startY, selectie.startX);

        else if (selectie.part == Selectie.BINDING)
            frame.getBinding().toggleBindingpunt (selectie.startX, selectie.startY);
        } 

        
    /**
     * Captures the state an edit is about to change and returns it as an EditData that useEditData
     * can apply later. It returns null for an edit not listed. For BETRAPPING_AANBINDING it also
     * returns null when the current selection part is neither BETRAPPING nor BETRAPPING2, because
     * neither inner if returns and control reaches the final return.
     */
    protected EditData getUndo(Edit edit)
        {
        BindingFrame frame = ((BindingFrame) parentFrame);

        // BINDING and the three trim edits both store a full Binding clone plus a clone of the
        // drawing list. The trim edits are tagged Edit.BINDING so that they are restored by the
        // BINDING branch of useEditData.
        if (edit == Edit.BINDING)
            return new EditData (frame.getBinding().clone (frame), frame.getTekening().getTekeningListClone(), edit);

        else if ((edit == Edit.TRIM) || (edit == Edit.VERTICAL_TRIM) || (edit == Edit.HORIZONTAL_TRIM))
            return new EditData (frame.getBinding().clone(frame), frame.getTekening().getTekeningListClone(), Edit.BINDING);
 
        else if (edit == Edit.DOORHALING)
            return new EditData (frame.getBinding().getDoorhaling().clone(), null, edit);
        
        else if (edit == Edit.BETRAPPING)
            return new EditData (frame.getBinding().getBetrapping().clone(), null, edit);

        else if (edit == Edit.AANBINDING)
            return new EditData (frame.getBinding().getAanbinding().clone(), null, edit);
 
        else if (edit == Edit.BETRAPPING_AANBINDING)
            {
            // The selection part decides whether the main Betrapping and Aanbinding pair or the
            // Patroon's pair is saved. useEditData later tells the two apart by the type of
            // object1.
            if (frame.getSelectie().part == Selectie.BETRAPPING)
                return new EditData (frame.getBinding().getBetrapping().clone(),         frame.getBinding().getAanbinding().clone(),   edit);
            if (frame.getSelectie().part == Selectie.BETRAPPING2)
                return new EditData (frame.getBinding().getPatroon().getBetrapping().clone(), frame.getBinding().getPatroon().getAanbinding().clone(), edit);
            }
                        
        else if (edit == Edit.DOORHALING_BETRAPPING_ARRAYS)
            return new EditData (edit, frame.getBinding().getDoorhaling().getSchachtNummerArray(), frame.getBinding().getBetrapping().getTrapNummerDArray());
            
        else if (edit == Edit.DOORHALING_BETRAPPING)
            return new EditData (frame.getBinding().getDoorhaling().clone(), frame.getBinding().getBetrapping().clone(), edit);

        else if (edit == Edit.DOORHALING_AANBINDING)
            return new EditData (frame.getBinding().getDoorhaling().clone(), frame.getBinding().getAanbinding().clone(), edit);

        else if ((edit == Edit.BETRAPPING_TOPDOWN) || (edit == Edit.BETRAPPING_INVERS))
            return new EditData (edit, frame.getSelectie());

        else if (edit == Edit.KETTINGKLEURBALK)
            return new EditData (edit, frame.getBinding().getDoorhaling().getKleurNummerArray());

        else if (edit == Edit.INSLAGKLEURBALK)
            return new EditData (edit, frame.getBinding().getBetrapping().getKleurNummerArray());

        else if (edit == Edit.KETTINGKLEUR)
            {
            // The Selectie and the colour numbers inside it are saved together, so undo rewrites
            // only that region rather than the whole colour bar. The INSLAGKLEUR branch below does
            // the same for the Betrapping.
            Selectie selectie = frame.getSelectie();
            int [] data = frame.getBinding().getDoorhaling().getKleurNummersSelectie(selectie);
            return new EditData (edit, selectie, data);
            }

        else if (edit == Edit.INSLAGKLEUR)
            {
            Selectie selectie = frame.getSelectie();
            int [] data = frame.getBinding().getBetrapping().getKleurNummersSelectie(selectie);
            return new EditData (edit, selectie, data);
            }

        else if (edit == Edit.DRAWMODE_AUTO) 
            return new EditData (frame.getDrawMode(), edit, frame.getBinding().getBindPuntenDArray());
            
        else if (edit == Edit.DRAWMODE)
            return new EditData (frame.getDrawMode(), null, edit);
        
        else if (edit == Edit.DRADENPALET)
            return new EditData (frame.getBinding().clone (frame), frame.getDradenPalet().clone(), edit);
                    
        else if (edit == Edit.TEKENING)
            return new EditData (frame.getTekening().clone(), null, edit);
     
        else if (edit == Edit.VIEW)
            return new EditData (frame.getViewMode().clone(), null, edit);

        else if (edit == Edit.PATROON_SELECTIE)
            {
            // The Selectie goes into object1 and the Patroonlat list into object2. This is the
            // order the PATROON_SELECTIE branch of useEditData casts them in.
            Selectie selectie = frame.getSelectie();
            ArrayList <Patroonlat> data = frame.getBinding().getPatroon().getBetrapping().getPatroonSelecties(selectie);
            return new EditData (selectie, data, edit);
            }

        else if (edit == Edit.PATROON)
            return new EditData (frame.getBinding().getPatroon().getBetrapping().clone(), frame.getBinding().getPatroon().getAanbinding().clone(), edit);

        // Null tells the caller there is nothing to record for this edit.
        return null;
       }


    /**
     * Chooses an undo record for a change limited to a selection. It returns either the Selectie
     * itself for a one-cell change or an EditData holding the affected data. Example: a 1 by 1
     * selection on BETRAPPING returns the Selectie, and useSelectie later toggles that single trap
     * cell back. A 1 by 1 selection on BINDING in DRAW_SELECTIE mode fails the shortcut test and
     * is stored as a PATROON_SELECTIE record.
     */
    protected Object getUndo(Selectie selectie)
        {
        BindingFrame frame = ((BindingFrame) parentFrame);
        
        // The KETTINGKLEUR, INSLAGKLEUR and DOORHALING parts are checked before the single-cell
        // shortcut. As a result they always store their data, even when only one cell is selected.
        if (selectie.part == Selectie.KETTINGKLEUR)
            {
            int [] data = frame.getBinding().getDoorhaling().getKleurNummersSelectie(selectie);
            return new EditData (Edit.KETTINGKLEUR, selectie, data);
            }
        
        else if (selectie.part == Selectie.INSLAGKLEUR)
            {
            int [] data = frame.getBinding().getBetrapping().getKleurNummersSelectie(selectie);
            return new EditData (Edit.INSLAGKLEUR, selectie, data);
            }

        else if (selectie.part == Selectie.DOORHALING)
            {
            int [] data = frame.getBinding().getDoorhaling().getSchachtNummerArray(selectie);
            return new EditData (Edit.DOORHALING_SELECTIE, selectie, data);
            }

        // een enkel punt wordt rechtstreeks teruggezet, behalve bij tekenen in selectie-modus
        if (selectie.getWidth() == 1 && selectie.getHeight() == 1
                && ((selectie.part != Selectie.BINDING && selectie.part != Selectie.BETRAPPING2) || frame.getDrawMode() != DrawMode.DRAW_SELECTIE))
            return selectie;
        
        if (selectie.part == Selectie.BETRAPPING)
            {
            boolean [][] data = frame.getBinding().getBetrapping().getTrapNummersSelectie(selectie);  
            return new EditData (Edit.BETRAPPING_SELECTIE, selectie, data);
            }

        else if (selectie.part == Selectie.AANBINDING)
            {
            // For AANBINDING the whole Verbinding array is saved rather than only the selected
            // cells, and it is tagged AANBINDING_ARRAY. AANBINDING2 below does the same for the
            // Patroon.
            boolean [][] data = frame.getBinding().getAanbinding().getVerbindingenDArray();
            return new EditData (Edit.AANBINDING_ARRAY, data);
            }

        else if (selectie.part == Selectie.BETRAPPING2)
            {
            // The trap cells and the pattern's Patroonlat list for the selection are saved
            // together. The list goes in object1, which the BETRAPPING2_SELECTIE branch of
            // useEditData restores.
            boolean [][] data = frame.getBinding().getPatroon().getBetrapping().getTrapNummersSelectie(selectie); 
            Object object1 = (Object) frame.getBinding().getPatroon().getBetrapping().getPatroonSelecties(selectie);
            return new EditData (Edit.BETRAPPING2_SELECTIE, selectie, data, object1);
            }
        
        else if (selectie.part == Selectie.AANBINDING2)
            {
            boolean [][] data = frame.getBinding().getPatroon().getAanbinding().getVerbindingenDArray();
            return new EditData (Edit.AANBINDING2_ARRAY, data);
            }
        
        else if (selectie.part == Selectie.BINDING)
            {
            // In DRAW_SELECTIE mode a selection on the BINDING area edits the Patroon's slats, so
            // those are saved instead of the bind points.
            if (frame.getDrawMode() == DrawMode.DRAW_SELECTIE)
                {
                ArrayList <Patroonlat> data = frame.getBinding().getPatroon().getBetrapping().getPatroonSelecties (selectie);
                return new EditData (selectie, data, Edit.PATROON_SELECTIE);
                }
            else
                {
                boolean [][] data = frame.getBinding().getBindPuntenSelectie(selectie); 
                return new EditData (Edit.BINDING_SELECTIE, selectie, data);
                }
            }
        // Parts not handled above, when not already returned as a single-cell Selectie, produce no
        // record.
        return null;
        }
    
    
    /**
     * Saves an entire array for a whole selection part and tags it with the matching array edit.
     * DOORHALING maps to DOORHALING_ARRAY, BETRAPPING to BETRAPPING_ARRAY, AANBINDING to
     * AANBINDING_ARRAY and BINDING to BINDING_ARRAY. The two colour parts map to the colour-bar
     * edits. Any other part returns null.
     */
    protected EditData getUndo(int selectiePart)
        {
        BindingFrame frame = ((BindingFrame) parentFrame);
    
        if (selectiePart == Selectie.DOORHALING)    
            {
            int [] data = frame.getBinding().getDoorhaling().getSchachtNummerArray();
            return new EditData (Edit.DOORHALING_ARRAY, data);
            }

        else if (selectiePart == Selectie.BETRAPPING)
            {
            boolean [][] data = frame.getBinding().getBetrapping().getTrapNummerDArray();
            return new EditData (Edit.BETRAPPING_ARRAY, data);
            }
        
        else if (selectiePart == Selectie.AANBINDING)
            {
            boolean [][] data = frame.getBinding().getAanbinding().getVerbindingenDArray();
            return new EditData (Edit.AANBINDING_ARRAY, data);
            }

        else if (selectiePart == Selectie.BINDING)
            {
            boolean [][] data = frame.getBinding().getBindPuntenDArray();
            return new EditData (Edit.BINDING_ARRAY, data);
            }

        else if (selectiePart == Selectie.KETTINGKLEUR)    
            {
            int [] data = frame.getBinding().getDoorhaling().getKleurNummerArray();
            return new EditData (Edit.KETTINGKLEURBALK, data);
            } 

        else if (selectiePart == Selectie.INSLAGKLEUR)    
            {
            int [] data = frame.getBinding().getBetrapping().getKleurNummerArray();
            return new EditData (Edit.INSLAGKLEURBALK, data);
            } 

    return null;
    }
    }
