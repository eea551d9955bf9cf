package sk.minotra.gigajump.game;

/***
 * Objekt, pomocou ktoreho sa pocita rychlost s desatinnymi cislami.
 */
public class SpeedFloat {

	public static final float MAX_SPEED = 50;

	// operacny buffer
	private float bufferRatio, objectSpeedBuffer, updateSpeedInc;

	// posuv
	private float actualSpeed = 0, increment = 1, movement[] = new float[(int)MAX_SPEED],
			iterMovement = 0;

	// pomery zrychlenia a spomalenia
	private float incRat, decRat;
	// limit rychlosti
	private float maxSpeed;

	/**
	 * @param maxSp -
	 *            maximalna rychlost
	 * @param incR -
	 *            pomer pri zrychlovani
	 * @param decR -
	 *            pomer pri spomalovani
	 * @param actSp -
	 *            pociatocna rychlost
	 */
	public SpeedFloat(float maxSp, float incR, float decR, float actSp) {
		maxSpeed = maxSp;
		incRat = incR;
		decRat = decR;
		setActualSpeed(actSp);
	}

	/**
	 * @param incRatio -
	 *            pomer pri zrychlovani
	 * @param initRatio -
	 *            pociatocna rychlost
	 */
	public SpeedFloat(float incRatio, float initRatio) {

		// maxSpeed stays 0 until setMaxSpeed, so a non-negative speed does not rise.
		incRat = incRatio;
		// Dividing by this 0 in decrementActualSpeed gives infinity or NaN, not an exception.
		decRat = 0;
		setActualSpeed(initRatio);

	}

	public void setMaxSpeed(float maxSp) {
		maxSpeed = maxSp;
	}

	/***
	 * Vynuluj aktualnu rychlost
	 */
	public void resetActualSpeed() {
		actualSpeed = 0;
	}

	// @return aktualna rychlost
	public float getActualSpeed() {
		return actualSpeed;
	}

	// @param aktualna rychlost
	public void setActualSpeed(float setActualSpeed) {
		actualSpeed = setActualSpeed;
	}

	/***
	 * Nastav prirastok rychlosti
	 */
	public void setIncrement(float increment) {
		this.increment = increment;
	}

	// @return detekcia limitu rychlosti
	public boolean maxSpeed() {
		// This matches >= except that a NaN speed or limit also counts as reaching the limit.
		return !(actualSpeed < maxSpeed);
	}

	/***
	 * @return ci je aktualna rychlost nulova
	 */
	public boolean nullSpeed() {
		return actualSpeed == 0;
	}

	/***
	 * Zvysi rychlost az po limit a vrati posun podla pomeru zrychlenia,
	 * zvysok sa prenasa do dalsieho volania.
	 */
	public float incrementActualSpeed() {

		bufferRatio = incRat;

		// As in Speed, the limit can be passed by up to one increment.
		if (actualSpeed < maxSpeed)
			actualSpeed += increment;

		objectSpeedBuffer += actualSpeed;
		// The quotient is not truncated, so the result keeps its fraction while the remainder is
		// still carried. With incRat 4 and speeds 1, 2, 3 the results are 0.25, 0.75, 1.5.
		updateSpeedInc = objectSpeedBuffer / bufferRatio;
		objectSpeedBuffer = objectSpeedBuffer % bufferRatio;

		return updateSpeedInc;
	}

	/***
	 * Znizi rychlost az po nulu a vrati posun podla pomeru spomalenia,
	 * zvysok sa prenasa do dalsieho volania.
	 */
	public float decrementActualSpeed() {

		bufferRatio = decRat;
		if (actualSpeed > 0)
			actualSpeed -= increment;

		objectSpeedBuffer += actualSpeed;
		// A zero decRat makes the result infinite or NaN, and the buffer becomes NaN for all later
		// calls.
		updateSpeedInc = objectSpeedBuffer / bufferRatio;
		objectSpeedBuffer = objectSpeedBuffer % bufferRatio;

		return updateSpeedInc;
	}

	// getery
	public float[] getSpeedInc() {
		return movement;
	}

	public float getIterMove() {
		return iterMovement;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

}
