package LanvaNex.Vensterklassen;

import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Voorkeur;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Hulpklassen.CopySelectie;
import LanvaNex.Hulpklassen.MyMenu;
import LanvaNex.Hulpklassen.WIFImportExport;
import LanvaNex.Hulpklassen.XMLImportExport;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Messages1;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Het hoofdFrame van het programma. Bevat de methodes om een nieuw frame aan
 * te maken, aan te passen, te verwijderen, te activeren
 * 
 */
public class HoofdFrame {

	/** Het programma-venster */
	private static JFrame _hoofdFrame;

	/** De desktoppane met achtergrond */
	private static JDesktopPane _desktopPane;

	/** De menubar van het hoofdFrame */
	private static JMenuBar _menuBar;

	/** Het bestand-menu */
	private static MyMenu _bestandMenu;

	/** Het beeld-menu */
	private static MyMenu _beeldMenu;

	/** Het voorkeur-menu */
	private static MyMenu _voorkeurMenu;

	/** Het help-menu */
	/*
	 * Help
	 * 
	 * Info
	 */
	private static MyMenu _helpMenu;

	/** Het menu-item voor en nieuwe bindingen */
	private static JMenuItem _miNewBinding;
	/** Het menu-item voor een nieuwe kaart */
	private static JMenuItem _miNewCard;
	/** Het menu-item voor een nieuwe rapportkaart */
	private static JMenuItem _miNewRepeat;
	/** Het menu-item voor het open-venster */
	private static JMenuItem _miOpen;
	/** Het menu-item voor opslaan */
	private static JMenuItem _miSave;
	/** Het menu-item voor opslaan als */
	private static JMenuItem _miSaveAs;
	/** Het menu-item voor sluiten */
	private static JMenuItem _miClose;
	/** Het menu-item voor importeren */
	private static JMenuItem _miImport;
	/** Het menu-item voor voorontkeuren op te vragen */
	private static JMenuItem _miPreferences;
	/** Het menu-item voor ongedaan te maken afschaffen */
	private static JMenuItem _miDeleteUndo;
	/** Het menu-item voor de help */
	private static JMenuItem _miHelp;
	/** Het menu-item voor de info */
	private static JMenuItem _miInfo;

	/** De lijst beeldmenuitems */
	private static ArrayList<JMenuItem> _lijstBeeldMenuItems;

	/** De actionlistener voor het hoofd-menu */
	private static ActionListener _menuListener;
	/** De actionlistener voor het beeld-menu */
	private static ActionListener _beeldListener;

	/** Het nummer van het InternFrame */
	private static int NUMMER = 0;

	/** Het op dit ogeblik geactievereerde InternFrame */
	private static int CURRENT_FRAME = 0;

	/** Indien veranderingen zijn gemaakt aan het openstaande bestand */
	public static int SAVE_OK = 0;

	public static final boolean SELECTIES = true;

	private static HelpFrame helpFrame;

	/** Het voorkeurdialoogvenster */
	private static VoorkeurDialog _voorkeurDialog;
	/** De grafische voorkeuren */
	public static Voorkeur voorkeur;

	/** Het operating system van de gebruiker */
	public static int operatingSystem;
	/** Linux operating system */
	public static final int LINUX = 0;
	/** Windows operating system */
	public static final int WINDOWS = 1;
	/** Macintosh operating system */
	public static final int MAC = 2;

	/** De lijst met de op dit ogenblik geopende frames */
	private static ArrayList<InternFrame> _listFrames;

	/** De lijst met de draadpaletten */
	public static ArrayList<DradenPalet> dradenPaletten;

	public static boolean paletChange;

	/** De Import Export klasse voor XML bestanden */
	private static XMLImportExport _xml;

	/** De Import Export klasse voor WIF bestanden */
	private static WIFImportExport _wif;

	/** Het versienummer van het programma */
	public static final String version = "2.7";

	/**
	 * het laatste gecopieerde document met alle weefinformatie + frame van
	 * oorspronkelijke selectie
	 */
	private static CopySelectie _copySelectie;

	/**
	 * De constructor van het hoofdFrame HoofdFrame is een singleton; gebruik enkel
	 * statische methodes
	 * 
	 */
	private HoofdFrame() {
		// All members are static; this constructor only prevents instances from being created.
		super();
	}

	/**
	 * Maakt een nieuw weefprogramma
	 * 
	 * @return het programma-venster
	 */
	public static JFrame initializeHoofdFrame() {

		// The window is created first because setTitle and initializeFrame both use _hoofdFrame.
		_hoofdFrame = new JFrame();

		voorkeur = new Voorkeur();
		_voorkeurDialog = new VoorkeurDialog();

		// Detecteer OS
		String os = System.getProperty("os.name").toLowerCase();

		// If no name matches, operatingSystem keeps its default value 0, which is LINUX.
		if (os.indexOf("linux") != -1)
			operatingSystem = LINUX;
		else if (os.indexOf("windows") != -1)
			operatingSystem = WINDOWS;
		else if (os.indexOf("mac") != -1)
			operatingSystem = MAC;

		setTitle(null);
		initializeFrame();

		_hoofdFrame.addWindowListener(new CloseListener());
		// The window does not close on its own. CloseListener routes the request through
		// closeFrame, which can cancel it.
		_hoofdFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		_hoofdFrame.setSize(500, 400);
		_hoofdFrame.pack();

		// voorkeur must already exist here, because its window limit sets the initial capacity of
		// the list.
		_listFrames = new ArrayList<InternFrame>(voorkeur.getAantalVensters());

		dradenPaletten = new ArrayList<DradenPalet>();
		dradenPaletten.add(DradenPalet.getStandaardPalet("Venne cotoline"));

		_xml = new XMLImportExport();

		// An empty CopySelectie is set at start-up. setSelectie only replaces it, so
		// getCopySelectie never returns null after initialisation.
		_copySelectie = new CopySelectie();

		return _hoofdFrame;
	}

	/**
	 * Maakt de desktoppane en de menu's van het hoofdFrame
	 */
	private static void initializeFrame() {
		_desktopPane = new JDesktopPane();
		_menuBar = new JMenuBar();

		_lijstBeeldMenuItems = new ArrayList<JMenuItem>();

		_beeldListener = new BeeldMenuListener();
		_menuListener = new HoofdMenuListener();

		_bestandMenu = new MyMenu(Messages1.getString("HoofdFrame.file"));
		_beeldMenu = new MyMenu(Messages1.getString("HoofdFrame.view"));
		_voorkeurMenu = new MyMenu(Messages1.getString("HoofdFrame.preferenceMenu"));
		_helpMenu = new MyMenu(Messages1.getString("HoofdFrame.help"));

		_bestandMenu.addMenuItem(_miNewBinding = new JMenuItem(), Messages1.getString("HoofdFrame.newbinding"),
				"control N", _menuListener);
		_bestandMenu.addMenuItem(_miNewCard = new JMenuItem(), Messages1.getString("HoofdFrame.newcard"),
				"control shift N", _menuListener);
		_bestandMenu.addMenuItem(_miNewRepeat = new JMenuItem(), Messages1.getString("HoofdFrame.newrepeat"),
				"control alt N", _menuListener);
		_bestandMenu.addMenuItem(_miOpen = new JMenuItem(), Messages1.getString("HoofdFrame.open"), "control O",
				_menuListener);
		_bestandMenu.addMenuItem(_miSave = new JMenuItem(), Messages1.getString("HoofdFrame.save"), "control S",
				_menuListener);
		_bestandMenu.addMenuItem(_miSaveAs = new JMenuItem(), Messages1.getString("HoofdFrame.saveAs"),
				"control shift S", _menuListener);

		_bestandMenu.addMenuItem(_miImport = new JMenuItem(), Messages1.getString("HoofdFrame.import"), null,
				_menuListener);
		_bestandMenu.addMenuItem(_miClose = new JMenuItem(), Messages1.getString("HoofdFrame.close"), "alt F4",
				_menuListener);

		_voorkeurMenu.addMenuItem(_miPreferences = new JMenuItem(), Messages1.getString("HoofdFrame.preferences"), null,
				_menuListener);
		_voorkeurMenu.addMenuItem(_miDeleteUndo = new JMenuItem(), Messages1.getString("HoofdFrame.deleteUndo"), null,
				_menuListener);

		_helpMenu.addMenuItem(_miHelp = new JMenuItem(), Messages1.getString("HoofdFrame.manual"), "F1", _menuListener);
		_helpMenu.addMenuItem(_miInfo = new JMenuItem(), Messages1.getString("HoofdFrame.info"), null, _menuListener);

		_menuBar.add(_bestandMenu);
		_menuBar.add(_beeldMenu);
		_menuBar.add(_voorkeurMenu);
		_menuBar.add(_helpMenu);

		// The leading slash resolves the image from the classpath root. A missing icon is skipped,
		// and the default icon stays.
		URL url = HoofdFrame.class.getResource("/images/meta_icon.jpg");

		if (url != null) {
			System.out.println("meta_klein wordt gevonden");
			_hoofdFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
		}
		_hoofdFrame.setContentPane(_desktopPane);
		_desktopPane.setVisible(true);

		_hoofdFrame.setJMenuBar(_menuBar);

	}

	/**
	 * De actionlistener voor de menuitems
	 */
	private static class HoofdMenuListener implements ActionListener {
		public HoofdMenuListener() {
			super();
		}

		public void actionPerformed(ActionEvent e) {
			// Nieuwe bindingen
			if (e.getSource() == _miNewBinding)
				nieuwInternFrame(null, "binding", null);
			// Nieuwe kaart
			else if (e.getSource() == _miNewCard)
				nieuwInternFrame(null, "card", null);
			// Nieuw rapport
			else if (e.getSource() == _miNewRepeat)
				nieuwInternFrame(null, "repeat", null);
			// Open
			else if (e.getSource() == _miOpen) {
				ArrayList<InternFrame> frames = _xml.importFrame();

				if (frames != null) {
					InternFrame f;

					Iterator<InternFrame> itr = frames.iterator();

					while (itr.hasNext()) {
						f = itr.next();
						addInternFrame(f);
					}
				}

			}
			// Opslaan
			else if (e.getSource() == _miSave) {
				// The view menu holds one item per open frame, so an empty menu means there is
				// nothing to save.
				if (_beeldMenu.getMenuComponentCount() == 0)
					JOptionPane.showMessageDialog(null, Messages1.getString("HoofdFrame.noDrawingMessage"));
				else {
					if (_xml.exportFrame(_listFrames, false))
						setSaveOk(true);
				}
			}
			// Opslaan als
			else if (e.getSource() == _miSaveAs) {
				if (_beeldMenu.getMenuComponentCount() == 0)
					JOptionPane.showMessageDialog(null, Messages1.getString("HoofdFrame.noDrawingMessage"));
				else {
					if (_xml.exportFrame(_listFrames, true))
						setSaveOk(true);
				}
			}
			// Import
			else if (e.getSource() == _miImport) {
				BindingFrame frame;

				// Passing false skips the "no drawing" check and only makes sure _wif exists
				// before importFrame is called on it.
				getWIFImportExport(!SELECTIES);
				frame = _wif.importFrame();

				if (frame != null) {
					frame.setZoom(Zoom.getMatchingZoom(frame.getBinding()));
					HoofdFrame.addInternFrame(frame);
					frame.redrawStandardPalet();
					frame.redrawSpecificPalet();
				}
			}
			// Sluiten van het hoofdFrame
			else if (e.getSource() == _miClose)
				closeFrame();
			// Geef de voorkeuren op
			else if (e.getSource() == _miPreferences) {
				_voorkeurDialog.importDialogValues(voorkeur);
				_voorkeurDialog.setLocation(200, 200);
				_voorkeurDialog.setVisible(true);
			}
			// afschaffen van ordelijst
			else if (e.getSource() == _miDeleteUndo) {
				String[] knoppen = { Messages1.getString("yes"),
						Messages1.getString("no") };
				int result = JOptionPane.showOptionDialog(_hoofdFrame,
						Messages1.getString("HoofdFrame.deleteBackupMessage"),
						Messages1.getString("areYouSure"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE, null, knoppen,
						knoppen[1]);

				if (result == JOptionPane.YES_OPTION) {
					Iterator<BindingFrame> itr = getBindingFrames().iterator();
					BindingFrame bindingFrame;

					// Only binding frames hold undo lists, and each one is cleared.
					while (itr.hasNext()) {
						bindingFrame = itr.next();
						bindingFrame.clearUndoList();
					}
				}
			}
			// Info
			else if (e.getSource() == _miInfo) {
				JOptionPane.showMessageDialog(_hoofdFrame, Messages1.getString("HoofdFrame.infoMessage"), 
						Messages1.getString("HoofdFrame.infoTitle"), JOptionPane.PLAIN_MESSAGE);
			} else if (e.getSource() == _miHelp) {
				// The help window is created once and reused on later requests.
				if (helpFrame == null)
					helpFrame = new HelpFrame();
				helpFrame.setLocation(100, 100);
				helpFrame.setVisible(true);
				helpFrame.toFront();
			}
		}
	}

	public static WIFImportExport getWIFImportExport(boolean export) {
		// Returns null only when an export is asked for while no frame is open. Otherwise the
		// single instance is created on first use and reused after that.
		if (export && _beeldMenu.getMenuComponentCount() == 0) {
			JOptionPane.showMessageDialog(null, Messages1.getString("HoofdFrame.noDrawingMessage"));
			return null;
		} else {
			if (_wif == null)
				_wif = new WIFImportExport();

			return _wif;
		}
	}

	/**
	 * De actionlistener voor het beeldmenu
	 */
	private static class BeeldMenuListener implements ActionListener {
		public BeeldMenuListener() {
		}

		public void actionPerformed(ActionEvent e) {

			Iterator<InternFrame> itr = _listFrames.iterator();

			while (itr.hasNext()) {
				InternFrame frame = itr.next();
				if (frame != null) {
					// The action command of a menu item defaults to its text, and addInternFrame
					// and setNaamFrame keep that text equal to the frame's unique short title. So
					// this matches exactly one frame.
					if (frame.getShortTitle().equals(e.getActionCommand())) {
						activateFrame(frame);
					}

				}
			}

		}

	}

	/**
	 * Activeert het frame (raam naar voren, getalletje aanpassen, ...)
	 */
	public static void activateFrame(InternFrame frame) {
		// A null frame is ignored.
		if (frame != null) {
			frame.setVisible(true);
			frame.moveToFront();
			CURRENT_FRAME = frame.getFrameNummer();
		}
	}

	/**
	 * De windowlistener van het HoofdFrame
	 */
	private static class CloseListener extends WindowAdapter {
		public CloseListener() {
			super();
		}

		public void windowClosing(WindowEvent we) {
			closeFrame();
		}
	}

	private static void closeFrame() {
		String message;
		int result = 0;
		String[] knoppen1 = { Messages1.getString("HoofdFrame.closeFirst"),
				Messages1.getString("HoofdFrame.closeWithoutSave"),
				Messages1.getString("escape") };
		String[] knoppen = { Messages1.getString("HoofdFrame.closeFirst"),
				Messages1.getString("HoofdFrame.closeWithoutSave"),
				Messages1.getString("escape") }; 
		
		// waarschuwing om gewijzigde voorkeuren te bewaren + mogelijkheid afbreken
		if (paletChange) {
			message = Messages1.getString("HoofdFrame.closeMessage2");

			result = JOptionPane.showOptionDialog(_hoofdFrame, message,
					Messages1.getString("HoofdFrame.closeTitle2"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, knoppen1, knoppen1[1]);

			if (result == JOptionPane.YES_OPTION) {
				if (_xml.exportVoorkeur())
					paletChange = false;
				else
					result = JOptionPane.CANCEL_OPTION;
			}
		}

		// als voorgaande stap in orde en niet afbreken (dialoog sluiten telt als afbreken)
		if (result != JOptionPane.CANCEL_OPTION && result != JOptionPane.CLOSED_OPTION) {

			// Waarschuwing om toestand te bewaren + mogelijkheid afbreken
			message = Messages1.getString("HoofdFrame.closeMessage1");
			// Geen beeldmenu : sluit af
			if (_beeldMenu.getMenuComponentCount() == 0) {
				System.exit(0);
			}
			// toestand ok : sluit af
			else if (SAVE_OK == 0) {
				System.exit(0);
			}
			else {
				// The message is switched to the plural form when more than one frame is open.
				if (_beeldMenu.getMenuComponentCount() > 1)
					message = Messages1.getString("HoofdFrame.closeMessageMore");
			}
			
			
			result = JOptionPane.showOptionDialog(_hoofdFrame, message,
					Messages1.getString("HoofdFrame.closeTitle"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, knoppen, knoppen[1]);

			// Toestand opslaan
			if (result == JOptionPane.YES_OPTION) {
				if (_xml.exportFrame(_listFrames, false))
					setSaveOk(true);
				else
					result = JOptionPane.CANCEL_OPTION;
			}

			// Geen afbreken gekozen (dialoog sluiten telt als afbreken)
			if (result >= JOptionPane.YES_OPTION && result < JOptionPane.CANCEL_OPTION)
				System.exit(0);
		}
	}

	/**
	 * Als een bestand succesvol is opgeslagen
	 */
	public static void setSaveOk(boolean saveAll) {
		// Alles opgeslagen of slechts een frame open
		if (saveAll || _beeldMenu.getMenuComponentCount() == 1) {
			SAVE_OK = 0;
		}
	}

	/**
	 * Als voorkeur-bestand moet worden opgeslagen
	 */
	public static boolean saveVoorkeur() {
		return _xml.exportVoorkeur();
	}

	/**
	 * Als voorkeur-bestand moet worden geimporteerd
	 */
	public static boolean importVoorkeur() {
		return _xml.importVoorkeur();
	}

	/**
	 * Verwijder het InternFrame dat gesloten wordt
	 * 
	 * @param nummer
	 *            het nummer van het frame
	 * @param naam
	 *            de naam zoals in het beeldmenu weergegeven
	 */
	public static void removeFrame(int nummer, String naam) {
		Iterator<InternFrame> itrIntern = _listFrames.iterator();
		InternFrame frame = null;
		BindingFrame bindingFrame;

		while (itrIntern.hasNext()) {
			frame = itrIntern.next();
			// Verwijder uit de lijst
			if (frame.getFrameNummer() == nummer) {
				_listFrames.remove(frame);

				if (frame instanceof RapportFrame) {
					RapportFrame rapportFrame = (RapportFrame) frame;

					Iterator<InternFrame> itr = _listFrames.iterator();
					while (itr.hasNext()) {
						frame = itr.next();

						if (frame instanceof KaartFrame) {
							KaartFrame kaartFrame = (KaartFrame) frame;
							if (kaartFrame.getRapportFrame() == rapportFrame)
								kaartFrame.setRapportFrame(null);
						}
					}

					fireRapportListChanged();
				} else if (frame instanceof KaartFrame) {
					KaartFrame kaartFrame = (KaartFrame) frame;

					Iterator<InternFrame> itr = _listFrames.iterator();
					while (itr.hasNext()) {
						frame = itr.next();
						if (frame instanceof RapportFrame) {
							if (((RapportFrame) frame).getKaartFrame() == kaartFrame)
								((RapportFrame) frame).setKaartFrame(null);
						}

						if (frame instanceof BindingFrame) {
							if (((BindingFrame) frame).getKaartFrame() == kaartFrame)
								((BindingFrame) frame).setKaartFrame(null);
						}

					}

					fireRapportListChanged();
				} else if (frame instanceof BindingFrame) {
					bindingFrame = (BindingFrame) frame;

					Iterator<InternFrame> itr = _listFrames.iterator();
					while (itr.hasNext()) {
						frame = itr.next();

						if (frame instanceof KaartFrame) {
							if (((KaartFrame) frame).getBindingFrame() == bindingFrame)
								((KaartFrame) frame).setBindingFrame(null);
						}
					}
				}

				// The break is required. The list was just changed by remove, so advancing
				// itrIntern again would throw ConcurrentModificationException. The inner loops use
				// fresh iterators, so they are not affected.
				break;
			}
		}

		// Verwijder uit de menubar
		Iterator<JMenuItem> itrMenu = _lijstBeeldMenuItems.iterator();

		while (itrMenu.hasNext()) {
			JMenuItem item = itrMenu.next();

			if (item.getText().equals(naam)) {
				_lijstBeeldMenuItems.remove(item);

				_beeldMenu.remove(item);

				break;

			}
		}
	}

	public static void nieuwInternFrame(InternFrame frame) {
		nieuwInternFrame(frame, frame.getClassName(), null);
	}

	public static void nieuwBindingFrame(BindingFrame frame,
			KaartFrame kaartFrame) {
		nieuwInternFrame(frame, "binding", kaartFrame);
	}

	private static void nieuwInternFrame(InternFrame frame, String className,
			KaartFrame kaartFrame) {
		// Max aantal vensters niet bereikt
		if (_listFrames.size() < voorkeur.getAantalVensters()) {
			String result;
			// The default name is the localized type name plus the next frame number. For example,
			// a "card" with NUMMER 2 gets the suffix 3.
			String defaultNaam = Messages1.getString("HoofdFrame." + className)
					+ (NUMMER + 1);

			if (kaartFrame != null)
				defaultNaam = Messages1.getString("HoofdFrame.binding")
						+ (NUMMER + 1) + " " + Messages1.getString("for")
						+ kaartFrame.getShortTitle();

			// debug info
			System.out.println("HoofdFrame.nieuwInternFrame() -> " //$NON-NLS-1$
					+ "HoofdFrame.new" + className); //$NON-NLS-1$
			result = (String) JOptionPane
					.showInputDialog(
							_hoofdFrame,
							Messages1.getString("HoofdFrame.newMessage"), //$NON-NLS-1$
							Messages1.getString(
									"HoofdFrame.new" + className).replace("&",
									""), JOptionPane.WARNING_MESSAGE, null,
							null, defaultNaam);

			// Cancelling the dialog returns null, and an empty name is also ignored. In both cases
			// no frame is created or added.
			if (result != null && result.length() > 0) {
				if (frame == null) {
					if (className.equals("binding")) {
						frame = new BindingFrame(null);
					} else if (className.equals("card")) {
						frame = new KaartFrame(null);
					} else if (className.equals("repeat")) {
						frame = new RapportFrame(null);
					}
				}
				frame.setFrameTitle(result);
				addInternFrame(frame);
			}

		} else {
			JOptionPane.showMessageDialog(_hoofdFrame, MessageFormat.format(
					Messages1.getString("HoofdFrame.maxFramesMessage"),
					voorkeur.getAantalVensters()));
		}

	}

	/**
	 * Voeg een intern frame toe aan het hoofdFrame
	 */
	public static void addInternFrame(InternFrame frame) {

		frame.setFrameNummer(NUMMER);

		// Each new frame is offset by 15 pixels from the previous one; frame number 3 opens at
		// (45, 45).
		frame.setLocation(NUMMER * 15, NUMMER * 15);
		frame.setSize(getPreferredSizeInternFrame(frame));

		_desktopPane.add(frame);

		frame.setFrameTitle(checkNaamFrame(frame.getShortTitle()));
		frame.setVisible(true);
		// checkNaamFrame runs before this add, so the new frame is not compared with its own
		// title. Moving the add above it would always add a "/2" suffix.
		_listFrames.add(frame);

		fireRapportListChanged();

		/* Voeg het frame toe aan de beeldmenu */
		JMenuItem menu = new JMenuItem(frame.getShortTitle());
		_lijstBeeldMenuItems.add(menu);
		menu.addActionListener(_beeldListener);
		_beeldMenu.add(menu);

		CURRENT_FRAME = NUMMER;
		// NUMMER is only ever increased, never lowered when a frame is removed. Frame numbers are
		// therefore unique for the whole session and never reused.
		NUMMER++;

		frame.getGridPanel().draw(frame.currentZoom, true, true);
	}

	/**
	 * Geef de bindingframe zijnde frame frameNr
	 * 
	 * @param frameNr
	 * @return
	 */
	public static BindingFrame getBindingFrame(int frameNr) {
		// frameNr is a position in the list of open frames, not a value of getFrameNummer. A
		// position outside the list throws IndexOutOfBoundsException.
		if (_listFrames.get(frameNr) instanceof BindingFrame)
			return (BindingFrame) _listFrames.get(frameNr);
		else
			return null;
	}

	/**
	 * Geef de kaartframe zijnde frame frameNr
	 * 
	 * @param frameNr
	 * @return
	 */
	public static KaartFrame getKaartFrame(int frameNr) {
		if (_listFrames.get(frameNr) instanceof KaartFrame)
			return (KaartFrame) _listFrames.get(frameNr);
		else
			return null;
	}

	/**
	 * Geef de rapportframe zijnde frame frameNr
	 * 
	 * @param frameNr
	 * @return
	 */
	public static RapportFrame getRapportFrame(int frameNr) {
		if (_listFrames.get(frameNr) instanceof RapportFrame)
			return (RapportFrame) _listFrames.get(frameNr);
		else
			return null;
	}

	/**
	 * Returneert alle open frames
	 * 
	 * @return
	 */
	public static ArrayList<InternFrame> getInternFrames() {
		// This is the live list, not a copy, so changes made by callers change the set of open
		// frames.
		return _listFrames;
	}

	/**
	 * Geef de open bindingFrames terug
	 */
	public static ArrayList<BindingFrame> getBindingFrames() {
		ArrayList<BindingFrame> list = new ArrayList<BindingFrame>();

		Iterator<InternFrame> itr = _listFrames.iterator();
		while (itr.hasNext()) {
			InternFrame frame = itr.next();

			if (frame instanceof BindingFrame)
				list.add((BindingFrame) frame);
		}
		return list;
	}

	/**
	 * Geef de open kaartFrames terug
	 */
	public static ArrayList<KaartFrame> getKaartFrames() {
		ArrayList<KaartFrame> list = new ArrayList<KaartFrame>();
		Iterator<InternFrame> itr = _listFrames.iterator();
		while (itr.hasNext()) {
			InternFrame frame = itr.next();

			if (frame instanceof KaartFrame)
				list.add((KaartFrame) frame);
		}
		return list;
	}

	/**
	 * Geef de open rapportFrames terug
	 */
	public static ArrayList<RapportFrame> getRapportFrames() {
		ArrayList<RapportFrame> list = new ArrayList<RapportFrame>();
		Iterator<InternFrame> itr = _listFrames.iterator();
		while (itr.hasNext()) {
			InternFrame frame = itr.next();

			if (frame instanceof RapportFrame)
				list.add((RapportFrame) frame);
		}
		return list;
	}

	/**
	 * Verander titel frame van 'naam' naar 'nieuw'
	 * 
	 * @param nieuw
	 * @param nummer
	 * @return alles ok
	 */
	public static boolean setNaamFrame(String nieuw, int nummer) {

		String naam = nieuw;
		nieuw = checkNaamFrame(nieuw);

		Iterator<JMenuItem> itrMenu;

		Iterator<InternFrame> itrIntern = _listFrames.iterator();
		while (itrIntern.hasNext()) {
			InternFrame frame = itrIntern.next();

			if (frame.getFrameNummer() == nummer) {
				// the frame keeps its own title without a number
				if (frame.getShortTitle().equals(naam))
					return true;

				itrMenu = _lijstBeeldMenuItems.iterator();

				while (itrMenu.hasNext()) {
					JMenuItem item = itrMenu.next();
					System.out.println("HoofdFrame.setNaamFrame()" //$NON-NLS-1$
							+ item.getText() + frame.getShortTitle());
					if (item.getText().equals(frame.getShortTitle())) {
						// Menu items are matched on the old title, so the item text is changed
						// before the frame title.
						item.setText(nieuw);
					}
				}

				frame.setFrameTitle(nieuw);

				return true;
			}
		}

		return true;
	}

	/**
	 * Controleer of de naam al bestaat
	 * 
	 * @param naam
	 * @return de naam, zo nodig aangevuld met /nummer
	 */
	private static String checkNaamFrame(String naam) {
		String returnNaam = naam;
		int nummer = 2;
		boolean bestaand = true;

		// Controleer of de naam al bestaat
		while (bestaand) {
			bestaand = false;

			Iterator<InternFrame> itrIntern = _listFrames.iterator();
			while (itrIntern.hasNext()) {
				InternFrame frame = itrIntern.next();
				if (frame.getShortTitle().equals(returnNaam)) {
					// The suffix is always added to the original name, never to an earlier
					// attempt. If "Kaart1" and "Kaart1/2" exist, the result is "Kaart1/3", not
					// "Kaart1/2/2".
					returnNaam = naam + "/" + nummer++;
					bestaand = true;
					break;
				}
			}
		}

		return returnNaam;
	}

	/**
	 * Verander de titel
	 */
	public static void setTitle(String bestand) {
		// A null file name shows only the program name.
		if (bestand == null)
			_hoofdFrame.setTitle(Messages1.getString("HoofdFrame.program"));
		else
			_hoofdFrame.setTitle(Messages1.getString("HoofdFrame.program")
					+ "             " + bestand);
	}

	/**
	 * Geef het laatste nummer
	 * 
	 * @return
	 */
	public static int getLastNummer() {
		return NUMMER;
	}

	/**
	 * Geef het huidige hoofdFrame
	 * 
	 * @return
	 */
	public static JFrame getHoofdFrame() {
		return _hoofdFrame;
	}

	/**
	 * Geef het huidige frame zijnde CURRENT_FRAME
	 * 
	 * @return
	 */
	public static InternFrame getCurrentFrame() {
		Iterator<InternFrame> itr = _listFrames.iterator();
		while (itr.hasNext()) {
			InternFrame frame = itr.next();
			if (frame != null) {
				// Returns null when no open frame has the current number, for example after that
				// frame was closed.
				if (frame.getFrameNummer() == CURRENT_FRAME) {
					return frame;
				}
			}
		}
		return null;
	}

	public static void setSelectie(Selectie selectie, InternFrame origine) {
		_copySelectie = new CopySelectie(selectie, origine);
	}

	public static CopySelectie getCopySelectie() {
		return _copySelectie;
	}

	/**
	 * 
	 * @return het aantal openstaande ineterneframes
	 */
	public static int getAantalFrames() {
		return _listFrames.size();
	}

	/**
	 * De standaard grootte van een bindingFrame
	 * 
	 * @return
	 */
	public static Dimension getPreferredSizeInternFrame(InternFrame frame) {
		// maximaal breedte; anders tot boven en onder reiken
		if (frame instanceof RapportFrame && _hoofdFrame.getWidth() > 950)
			return new Dimension(900, 400);
		else
			// 100 pixels marge
			return new Dimension(_hoofdFrame.getWidth() - 100,
					_hoofdFrame.getHeight() - 100);
	}

	public static void fireRapportListChanged() {
		
			
			ArrayList<RapportFrame> rapportFrames = getRapportFrames();

			Iterator<InternFrame> itr = _listFrames.iterator();

			while (itr.hasNext()) {
				InternFrame frame = itr.next();
				if (frame instanceof KaartFrame) {

					// Choosing a repeat is disabled when no repeat frames exist, or when the only
					// one is already linked to this card. Example: one repeat frame linked to this
					// card leaves nothing else to pick.
					if (rapportFrames.size() == 0
							|| (rapportFrames.size() == 1 && rapportFrames
									.get(0) == ((KaartFrame) frame)
									.getRapportFrame()))
						((KaartFrame) frame)
								.enableChooseRapportMenuItem(false);
					else
						((KaartFrame) frame).enableChooseRapportMenuItem(true);
				}
			}

	
	}

}
