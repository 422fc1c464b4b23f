/*
 * Queues celebration requests as integer ids and plays at most one per triggerNextCelebration
 * call, each as a text particle, usually a sound, and firework or explosion displays placed in one
 * of five screen slots. The constructor derives those slots from the play area's geometry; a slot
 * is marked occupied when a celebration uses it, and update frees it after CELEBRATION_DURATION
 * seconds. The public celebrate methods only enqueue an id, except celebrateOKChain, which plays
 * at once. The caller must keep calling both triggerNextCelebration and update, or queued
 * celebrations never appear and slots stay taken until all are force-emptied.
 */
package com.syvatia.games.antimata.game.systems.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.BlueFireworksDisplayArc;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.ExplosionDisplayLine;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.FireworksDisplayArc;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.FireworksDisplayLine;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.RedFireworksDisplayArc;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;

public class CelebrationManager {

    
    /**
     * Ids held in celebrationQueue and matched by the switch in triggerNextCelebration, so each
     * must stay distinct.
     */
    private static final int CEL_LEVEL_UP = 0;
    private static final int CEL_ALL_CLEAR = 1;
    private static final int CEL_NICE_CHAIN = 2;
    private static final int CEL_AWESOME_CHAIN = 3;
    private static final int CEL_BOOM_BONUS = 4;
    private static final int CEL_RED_SPARK_CHAIN = 5;
    private static final int CEL_BLUE_SPARK_CHAIN = 6;

    
    private WorldController worldController;
    private EffectsManager effectsManager;

    
    /**
     * X positions are mirrored about x = 0 (rPosX is -lPosX), and the lC and rC values lie halfway
     * between the centre and each side; the Y values form the same kind of grid from bottom to
     * top.
     */
    private float lPosX, cPosX, rPosX, lCPosX, rCPosX, bPosY, cPosY, tPosY, bCPosY, tCPosY;
    private Array <CelebrationSlot> cSlots;
    
    private static final float CELEBRATION_DURATION = 2f;    
    
    public CelebrationManager ( WorldController worldController ) {
        
        this.worldController = worldController;
        this.effectsManager = worldController.effectsManager;
        
        // Example: origin x -300 and squareDim 40 give lPosX -260 and rPosX 260; then lCPosX = 0 -
        // 130 = -130 and rCPosX = 130.
        this.lPosX = worldController.playArea.playAreaOrigin.x + worldController.playArea.squareDim;
        this.cPosX = 0;
        this.rPosX = -this.lPosX;
        
        this.lCPosX = this.cPosX - ( this.rPosX / 2 );
        this.rCPosX = this.cPosX + ( this.rPosX / 2 );
        
        // Example: origin y -400, squareDim 40, pAHeight 600 and totalRows 15 give bPosY -360,
        // cPosY -60 and tPosY -360 + 14 * 40 = 200; the midpoints are then bCPosY -210 and tCPosY
        // 70.
        this.bPosY = worldController.playArea.playAreaOrigin.y + worldController.playArea.squareDim;
        this.cPosY = this.bPosY + ( worldController.playArea.pAHeight / 2 );
        this.tPosY = this.bPosY + ( ( worldController.playArea.totalRows - 1 ) * worldController.playArea.squareDim );
        
        this.bCPosY = this.cPosY - ( ( this.cPosY - this.bPosY ) / 2 );
        this.tCPosY = this.cPosY + ( ( this.tPosY - this.cPosY ) / 2 );
        
        this.cSlots= new Array <CelebrationSlot> ();
        
        // Slot 0 sits at the centre with an inner rectangle, and slots 1 to 4 cover the
        // upper-left, upper-right, lower-left and lower-right quarters. The order matters, because
        // getFirstFreeSlot takes the lowest free index, so the centre fills first.
        cSlots.add( new CelebrationSlot( this.cPosX, this.cPosY, this.lCPosX, this.rCPosX, this.bCPosY, this.tCPosY, CELEBRATION_DURATION ) );
        cSlots.add( new CelebrationSlot( this.lCPosX, this.tCPosY, this.lPosX, this.cPosX, this.cPosY, this.tPosY, CELEBRATION_DURATION ) );
        cSlots.add( new CelebrationSlot( this.rCPosX, this.tCPosY, this.cPosX, this.rPosX, this.cPosY, this.tPosY, CELEBRATION_DURATION ) );
        cSlots.add( new CelebrationSlot( this.lCPosX, this.bCPosY, this.lPosX, this.cPosX, this.bPosY, this.cPosY, CELEBRATION_DURATION ) );
        cSlots.add( new CelebrationSlot( this.rCPosX, this.bCPosY, this.cPosX, this.rPosX, this.bPosY, this.cPosY, CELEBRATION_DURATION ) );
        
    }
    
    // ********************************************************************
    // *************   CELEBRATION EFFECTS   ****************************
    // ********************************************************************    
    
    private void triggerLevelUp(){
            // Both displays start at the slot centre and share every argument except the end
            // angle, 359 against -359.
            int freeSlotIndex = getFirstFreeSlot();
            Vector2 slotPos = cSlots.get( freeSlotIndex ).occupy();
			effectsManager.addTripleTextParticle( slotPos.x, slotPos.y, 1f, TextParticles.TYPE_LEVEL_UP, 0 );
            effectsManager.addFireworksDisplayArc( slotPos.x, slotPos.y, 2.0f, 0, 359, worldController.viewportHeight/4, FireworksDisplayArc.MODE_LINEAR_LR, 10, 0.5f );
            effectsManager.addFireworksDisplayArc( slotPos.x, slotPos.y, 2.0f, 0, -359, worldController.viewportHeight/4, FireworksDisplayArc.MODE_LINEAR_LR, 10, 0.5f );
    }

    private void triggerAllClear(){
        int freeSlotIndex = getFirstFreeSlot();
            Vector2 slotPos = cSlots.get( freeSlotIndex ).occupy();
            // The same slot is read again for its rectangle bounds, which the four lines below use
            // as corners.
            CelebrationSlot cSlot = cSlots.get( freeSlotIndex );
            float lPos = cSlot.lPosX;
           float rPos = cSlot.rPosX;
			float bPos = cSlot.bPosY;
            float tPos = cSlot.tPosY;
			effectsManager.addTripleTextParticle( slotPos.x, slotPos.y, 1f, TextParticles.TYPE_ALL_CLEAR, 0 );
            SoundFXManager.instance.playAllClearSFX( false );
            // The lines trace the slot's rectangle edge by edge: bottom left to right, right side
            // upward, top right to left, then left side downward, so each line starts where the
            // last one ended.
            effectsManager.addFireworksDisplayLine( lPos, bPos, rPos, bPos, worldController.viewportHeight/4, FireworksDisplayLine.MODE_WIGGLE_OUT, 6, 0.5f );
            effectsManager.addFireworksDisplayLine( rPos, bPos, rPos, tPos, worldController.viewportHeight/4, FireworksDisplayLine.MODE_WIGGLE_OUT, 6, 0.5f );
            effectsManager.addFireworksDisplayLine( rPos, tPos, lPos, tPos, worldController.viewportHeight/4, FireworksDisplayLine.MODE_WIGGLE_OUT, 6, 0.5f );
            effectsManager.addFireworksDisplayLine( lPos, tPos, lPos, bPos, worldController.viewportHeight/4, FireworksDisplayLine.MODE_WIGGLE_OUT, 6, 0.5f );
    }

    private void triggerNiceChain(){
        int freeSlotIndex = getFirstFreeSlot();
            Vector2 slotPos = cSlots.get( freeSlotIndex ).occupy();
			effectsManager.addTripleTextParticle( slotPos.x, slotPos.y, 1f, TextParticles.TYPE_OK_CHAIN, 0 );
            SoundFXManager.instance.playGoodChainSFX();
            // The range 90 to 449 spans 359 degrees starting at 90. The second display swaps start
            // and end and differs in the third and last arguments.
            effectsManager.addFireworksDisplayArc( slotPos.x, slotPos.y, 1.0f, 90, 449, worldController.viewportHeight/4, FireworksDisplayArc.MODE_LINEAR_LR, 10, 0.5f );
            effectsManager.addFireworksDisplayArc( slotPos.x, slotPos.y, 2.0f, 449, 90, worldController.viewportHeight/4, FireworksDisplayArc.MODE_LINEAR_LR, 10, 0.75f );
    }

    private void triggerAwesomeChain(){
        int freeSlotIndex = getFirstFreeSlot();
            Vector2 slotPos = cSlots.get( freeSlotIndex ).occupy();
			effectsManager.addTripleTextParticle( slotPos.x, slotPos.y, 1f, TextParticles.TYPE_AWESOME_CHAIN, 0 );
            SoundFXManager.instance.playAwesomeChainSFX();
            effectsManager.addFireworksDisplayArc( slotPos.x, slotPos.y, 1.0f, 90, 449, worldController.viewportHeight/4, FireworksDisplayArc.MODE_LINEAR_LR, 10, 0.5f );
            effectsManager.addFireworksDisplayArc( slotPos.x, slotPos.y, 2.0f, 449, 90, worldController.viewportHeight/4, FireworksDisplayArc.MODE_LINEAR_LR, 10, 0.75f );
           // A third display is what sets this apart from the nice chain; the text type and sound
           // differ too.
           effectsManager.addFireworksDisplayArc( slotPos.x, slotPos.y, 2.5f, 90, 449, worldController.viewportHeight/4, FireworksDisplayArc.MODE_LINEAR_LR, 10, 1.0f );
    }

    private void triggerBoomBonus(){
        int freeSlotIndex = getFirstFreeSlot();
            Vector2 slotPos = cSlots.get( freeSlotIndex ).occupy();
            CelebrationSlot cSlot = cSlots.get( freeSlotIndex );
            float lPos = cSlot.lPosX;
            float rPos = cSlot.rPosX;
			float bPos = cSlot.bPosY;
            float tPos = cSlot.tPosY;
			effectsManager.addTripleTextParticle( slotPos.x, slotPos.y, 1f, TextParticles.TYPE_BOOM_BONUS, 0 );
            SoundFXManager.instance.playAllClearSFX( false );
            // These use the same rectangle and the same sound as the all-clear celebration, but
            // with explosion lines and viewportHeight/8 instead of /4.
            effectsManager.addExplosionDisplayLine( lPos, bPos, rPos, bPos, worldController.viewportHeight/8, ExplosionDisplayLine.MODE_WIGGLE_OUT, 6, 0.5f );
            effectsManager.addExplosionDisplayLine( rPos, bPos, rPos, tPos, worldController.viewportHeight/8, ExplosionDisplayLine.MODE_WIGGLE_OUT, 6, 0.5f );
            effectsManager.addExplosionDisplayLine( rPos, tPos, lPos, tPos, worldController.viewportHeight/8, ExplosionDisplayLine.MODE_WIGGLE_OUT, 6, 0.5f );
            effectsManager.addExplosionDisplayLine( lPos, tPos, lPos, bPos, worldController.viewportHeight/8, ExplosionDisplayLine.MODE_WIGGLE_OUT, 6, 0.5f );
    }
    
    private void triggerRedSparkChain(){
        int freeSlotIndex = getFirstFreeSlot();
            Vector2 slotPos = cSlots.get( freeSlotIndex ).occupy();
			// The red and blue spark celebrations share this text type and sound and differ only
			// in the display class used.
			effectsManager.addTripleTextParticle( slotPos.x, slotPos.y, 1f, TextParticles.TYPE_SPARK_BONUS, 0 );
            SoundFXManager.instance.playGoodChainSFX();
            effectsManager.addRedFireworksDisplayArc( slotPos.x, slotPos.y, 1.0f, 90, 449, worldController.viewportHeight/4, RedFireworksDisplayArc.MODE_LINEAR_LR, 10, 0.5f );
            effectsManager.addRedFireworksDisplayArc( slotPos.x, slotPos.y, 2.0f, 449, 90, worldController.viewportHeight/4, RedFireworksDisplayArc.MODE_LINEAR_LR, 10, 0.75f );
    }

    private void triggerBlueSparkChain(){
        int freeSlotIndex = getFirstFreeSlot();
            Vector2 slotPos = cSlots.get( freeSlotIndex ).occupy();
			effectsManager.addTripleTextParticle( slotPos.x, slotPos.y, 1f, TextParticles.TYPE_SPARK_BONUS, 0 );
            SoundFXManager.instance.playGoodChainSFX();
            effectsManager.addBlueFireworksDisplayArc( slotPos.x, slotPos.y, 1.0f, 90, 449, worldController.viewportHeight/4, BlueFireworksDisplayArc.MODE_LINEAR_LR, 10, 0.5f );
            effectsManager.addBlueFireworksDisplayArc( slotPos.x, slotPos.y, 2.0f, 449, 90, worldController.viewportHeight/4, BlueFireworksDisplayArc.MODE_LINEAR_LR, 10, 0.75f );
    }
    
    
    /**
     * Returns the lowest index whose slot is free. When all five are occupied, every slot is
     * emptied and 0 is returned, so callers can always index cSlots directly; effects already
     * playing continue, but their slots can be reused at once.
     */
    private int getFirstFreeSlot(){
        
        int len = cSlots.size;
        for( int i = 0; i < len; i++ ){
            if ( cSlots.get( i ).isOccupied == false ){
                return i;
            }
        }
        
        // All slots occupied
        emptyAllSlots();
        return 0;
    }
    
    private void emptyAllSlots(){
        
        for( CelebrationSlot cSlot : cSlots){
            cSlot.empty();
        }

    }
    
    
    /**
     * Bypasses the queue and plays immediately, with one arc and playNiceChainSFX, whereas the
     * queued nice chain uses playGoodChainSFX and two arcs.
     */
    public void celebrateOKChain(){
        
        int freeSlotIndex = getFirstFreeSlot();
            Vector2 slotPos = cSlots.get( freeSlotIndex ).occupy();
			effectsManager.addTripleTextParticle( slotPos.x, slotPos.y, 1f, TextParticles.TYPE_OK_CHAIN, 0 );
            SoundFXManager.instance.playNiceChainSFX();
            effectsManager.addFireworksDisplayArc( slotPos.x, slotPos.y, 1.0f, 90, 449, worldController.viewportHeight/4, FireworksDisplayArc.MODE_LINEAR_LR, 10, 0.5f );
        
    }
    
    /**
     * Only enqueues; nothing shows until triggerNextCelebration reaches this entry.
     */
    public void celebrateGoodChain(){
        celebrationQueue.add( CEL_NICE_CHAIN );
    }
    
    public void celebrateAwesomeChain(){
        celebrationQueue.add( CEL_AWESOME_CHAIN );
    }
    
    public void celebrateLevelUp(){
        celebrationQueue.add( CEL_LEVEL_UP );
    }
    
    public void celebrateRedSpark(){
        celebrationQueue.add( CEL_RED_SPARK_CHAIN );
    }
    
    public void celebrateBlueSpark(){
        celebrationQueue.add( CEL_BLUE_SPARK_CHAIN );
    }
    
    public void celebrateAllClear(){
        celebrationQueue.add( CEL_ALL_CLEAR );
    }
    
    public void celebrateBoom(){
        celebrationQueue.add( CEL_BOOM_BONUS );
    }
    
    
     /**
      * First-in, first-out queue: index 0 is always the oldest request. Field initializers run
      * before the constructor body, so the queue exists before any celebrate call despite its
      * position in the class.
      */
     private Array <Integer> celebrationQueue = new Array <Integer> ();
    
    /**
     * Plays at most one queued celebration per call, so the caller's call rate sets the pacing. An
     * id with no matching case is dropped without effect.
     */
    public void triggerNextCelebration(){
        if ( celebrationQueue.size > 0 ){
            
            int celebration = celebrationQueue.get( 0 );
            
            switch ( celebration ){
                case CEL_LEVEL_UP:
                    triggerLevelUp();
                    break;
                case CEL_ALL_CLEAR:
                    triggerAllClear();
                    break;
                case CEL_NICE_CHAIN:
                    triggerNiceChain();
                    break;
                case CEL_AWESOME_CHAIN:
                    triggerAwesomeChain();
                    break;
                case CEL_BOOM_BONUS:
                    triggerBoomBonus();
                    break;
                case CEL_RED_SPARK_CHAIN:
                    triggerRedSparkChain();
                    break;
                case CEL_BLUE_SPARK_CHAIN:
                    triggerBlueSparkChain();
                    break;
                default:
                    break;
            }
            
            // The head is removed after its effect has been started, and the remaining entries
            // shift down so the next oldest becomes index 0.
            celebrationQueue.removeIndex( 0 );
        }
    }
    
    /**
     * Advances every slot's timer so occupied slots free themselves after their duration.
     */
    public void update( float deltaTime ){
        
        for( CelebrationSlot cSlot : cSlots){
            cSlot.update( deltaTime );
        }
        
    }
    
    /** Celebration slot: an individual position for a triple text particle
     *  (celebration message), freed again once its duration has passed.
     */
    public class CelebrationSlot{
        
        /**
         * occupy returns this same instance, so callers read its x and y at once; changing it
         * would move the slot.
         */
        public Vector2 position = new Vector2();
        public boolean isOccupied;
        private float timer = 0;
        private float duration;
        /**
         * Rectangle bounds for the slot, used only by the celebrations that draw lines around its
         * edges.
         */
        public float lPosX;
        public float rPosX;
        public float bPosY;
        public float tPosY;
        
        public CelebrationSlot( float posX, float posY, float lPosX, float  rPosX, float bPosY, float tPosY ,  float duration ){
            this.position.set( posX, posY );
            this.duration = duration;
            this.lPosX = lPosX;
            this.rPosX = rPosX;
            this.bPosY = bPosY;
            this.tPosY = tPosY;
        }
        
        /**
         * The timer is not reset here because it is already 0 whenever the slot is free: both
         * empty and update reset it when freeing.
         */
        public Vector2 occupy(){
            this.isOccupied = true;
            return position;
        }
        
        public void empty(){
            this.isOccupied = false;
            timer = 0;
        }
        
        /**
         * Example: with duration 2 and frames of about 0.0167 seconds, the slot frees after about
         * 120 updates. Resetting timer keeps it 0 for the next occupy.
         */
        public void update ( float deltaTime ){
            if ( isOccupied ){
                timer += deltaTime;

                if ( timer >= duration ){
                    isOccupied = false;
                    timer = 0;
                }
            }
        }
    
    }
}
