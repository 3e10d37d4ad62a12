/*
 * Runs a device report protocol over an IStreamConnector on its own thread and turns the incoming
 * reports into Controller events. run() connects and then does one of two things: it blocks while
 * the connector pushes bytes into dataRead and readError, or it loops through readPacket and
 * processPacket itself. Both paths fill the shared packet and packetSize fields before
 * processPacket decodes them. Until a config-complete report calls setValidConnection, only
 * version, metadata, config and protocol-version reports are accepted, and a timer stops the
 * handler if that report never arrives. Handshake replies reach sendMessageWaitOnHandshakeResponse
 * through a lock with wait and notify.
 */
package com.ixrilia.zc;

import android.os.Looper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

class ZcpProtocolHandler implements Runnable, IAsyncReadListener
{
	///////////////////////////////////////////////////
	////					////
	////	Constant Data Allocation		////
	////					////
	///////////////////////////////////////////////////
	
	private static final int END_OF_STREAM = -1;
	/**
	 * The negative codes double as the values the connector passes to readError; NORMAL_READ is
	 * produced only by readPacket.
	 */
	private static final int IO_EXCEPTION = -2;
	private static final int NORMAL_READ = 0;
	
	/**
	 * The high nibble of the first body byte selects the message type, so any first byte from 0x00
	 * to 0x0f is read as a handshake reply.
	 */
	private static final byte MESSAGE_TYPE_MASK = (byte) 0xf0;
	
	private static final byte HANDSHAKE_MESSAGE_TYPE = 0x00;
	
	/**
	 * Handshake result codes arrive in the low nibble; the unlisted values 5 to 13 are recorded as
	 * HANDSHAKE_UNRECOGNIZED.
	 */
	private static final byte HANDSHAKE_SUCCESSFUL = 0;
	private static final byte HANDSHAKE_NOT_READY = 1;
	private static final byte HANDSHAKE_ERR_INVALID_REPORT_ID = 2;
	private static final byte HANDSHAKE_ERR_UNSUPPORTED_REQUEST = 3;
	private static final byte HANDSHAKE_ERR_INVALID_PARAMETER = 4;
	private static final byte HANDSHAKE_ERR_UNKNOWN = 14;
	private static final byte HANDSHAKE_ERR_FATAL = 15;
	/**
	 * These two values are local markers: NO_VALUE is what a handshake wait returns when no reply
	 * came in time.
	 */
	private static final byte HANDSHAKE_UNRECOGNIZED = (byte) 0xfe;
	private static final byte HANDSHAKE_NO_VALUE = (byte) 0xff;
	
	/**
	 * First body byte: input data from the device, or output data in messages written to it.
	 */
	private static final byte THDR_DATA_INPUT = (byte) 0xa1;
	private static final byte THDR_DATA_OUTPUT = (byte) 0xa2;
	
	/**
	 * Report ids, read from the second body byte of an input packet.
	 */
	private static final byte INPUT_REPORT_IXRILIA_VERSION = 0x03;
	private static final byte INPUT_REPORT_BUTTON_META_DATA = 0x04;
	private static final byte INPUT_REPORT_CONFIG_RESPONSE = 0x05;
	private static final byte INPUT_REPORT_ID_BUTTONS = 0x07;
	private static final byte INPUT_REPORT_ID_2AXIS_JOYSTICK_8_BIT = 0x08;
	private static final byte INPUT_REPORT_ID_2AXIS_JOYSTICK_16_BIT = 0x09;
	private static final byte INPUT_REPORT_ID_2AXIS_JOYSTICK_32_BIT = 0x0a;
	private static final byte INPUT_REPORT_BATTERY = 0x11;
	
	private static final byte INPUT_REPORT_ID_PROTOCOL_VERSION = 0x1b;
	
	private static final byte INPUT_REPORT_ID_CONTINUOUS_RAW_SCALED_2AXIS_JOYSTICK_8_BIT =
		(byte) 0xfd;
	
	/**
	 * The payload starts after the header byte and the report id; six key slots also sizes the two
	 * pressed-button arrays.
	 */
	private static final int KEY_START_INDEX = 2;
	private static final int NUM_KEYS_PER_REPORT = 6;
	/**
	 * Slot values that end the key list; they are shorts so they compare directly with getUint8's
	 * 0 to 255 results.
	 */
	private static final short KEYCODE_NO_EVENT = 0xfe;
	private static final short KEYCODE_ERROR_ROLLOVER = 0xff;
	
	/**
	 * Minimum packetSize values, header and report id included: for example, 8-bit joystick is 2 +
	 * id + x + y = 5, and buttons are 2 + 6 slots = 8.
	 */
	private static final int MIN_VERSION_PACKET_SIZE = 45;
	private static final int MIN_BATTERY_PACKET_SIZE = 4;
	private static final int MIN_BUTTON_META_DATA_PACKET_SIZE = 37;
	private static final int MIN_BUTTON_PACKET_SIZE = 8;
	private static final int MIN_2AXIS_JOYSTICK_8_BIT_PACKET_SIZE = 5;
	private static final int MIN_2AXIS_JOYSTICK_16_BIT_PACKET_SIZE = 7;
	private static final int MIN_2AXIS_JOYSTICK_32_BIT_PACKET_SIZE = 11;
	private static final int MIN_CONFIG_PACKET_SIZE = 7;
	private static final int MIN_PROTOCOL_VERSION_PACKET_SIZE = 8;
	
	/**
	 * Config item types, read from the first payload byte of a config response; CONFIG_COMPLETE
	 * ends the sequence.
	 */
	private static final byte CONFIG_COMPLETE = (byte) 0xff;
	private static final byte CONFIG_BUTTON_COUNT = 0x01;
	private static final byte CONFIG_TWO_AXIS_JOYSTICK_COUNT = 0x02;
	private static final byte CONFIG_TWO_AXIS_JOYSTICK_BITS_PER_SAMPLE = 0x03;
	private static final byte CONFIG_BATTERY_MAX_LEVEL = 0x0e;
	private static final byte CONFIG_BATTERY_MIN_LEVEL = 0x0f;
	private static final byte CONFIG_BATTERY_WARNING_LEVEL = 0x10;
	
	private static final byte OUTPUT_REPORT_ID_SET_DEVICE_LOCAL_NAME = 0x18;
	private static final int MAX_FRIENDLY_NAME_LENGTH_WITHOUT_NULL_TERMINATOR = 31;
	/**
	 * 35 = length field of a name message body: output header + report id + name length + 31 name
	 * bytes + terminator.
	 */
	private static final int SET_DEVICE_NAME_MSG_LENGTH = 35;
	
	private static final String UTF8_ENCODING_STR = "UTF-8";
	
	/**
	 * Polling step for join; the validation timeout is 15 s, and the set-name handshake wait is
	 * 2.5 s.
	 */
	private static final long JOIN_CHECK_ALIVE_MS = 250;
	
	private static final long TIMEOUT_MS = 15 * 1000;
	
	private static final long SET_DEVICE_LOCAL_NAME_TIMEOUT_MS = 2500;
	
	
	///////////////////////////////////////////////////
	////					////
	////	Thread-related Data Allocation		////
	////					////
	///////////////////////////////////////////////////

	private Thread thread;
		/**
		 * Cleared only by stop(); run's async branch waits on shouldRunLock until it becomes
		 * false.
		 */
		volatile private boolean shouldRun;
		private Object shouldRunLock = new Object();
	
	
	///////////////////////////////////////////////////
	////					////
	////	Connector-related Data Allocation	////
	////					////
	///////////////////////////////////////////////////
	
	private IStreamConnector connector;
	private Controller controller;
	

	///////////////////////////////////////////////////
	////					////
	////	State Tracking Data Allocation		////
	////					////
	///////////////////////////////////////////////////
	
	private short[] oldButtonsDown;
	/**
	 * Key slots of the previous and current button report; the press/release walk relies on codes
	 * sorted ascending and on filled slots coming before the first NO_EVENT.
	 */
	private short[] newButtonsDown;
	private Configuration configuration;
		/**
		 * Meaningful only once validationComplete is true; both are set together under
		 * connectionValidationLock.
		 */
		volatile private boolean isValidConnection;
		private Object connectionValidationLock = new Object();
	/**
	 * rawPacket is the buffer passed to connector.read and replaced by what it returns; packet
	 * only grows, so packetSize, not packet.length, is the valid body length.
	 */
	private byte[] rawPacket;
	private int packetSize;
	private byte[] packet;
	/**
	 * Last position of a continuous joystick report, used to drop repeats; both start at 0.
	 */
	private int cLastX;
	private int cLastY;
	
	///////////////////////////////////////////////////
	////					////
	////	Timeout Handling Data Allocation	////
	////					////
	///////////////////////////////////////////////////
	
	private Timer timer;
	/**
	 * Set once by setValidConnection; it decides which reports processPacket accepts and whether
	 * the timeout stops the handler.
	 */
	private volatile boolean validationComplete;
	
	
	///////////////////////////////////////////////////
	////					////
	////	Handshake Handling Data Allocation	////
	////					////
	///////////////////////////////////////////////////
	
	private volatile byte lastHandshakeResult = HANDSHAKE_NO_VALUE;
	/**
	 * The reader thread notifies on this lock after storing a handshake reply; the sending thread
	 * waits on it.
	 */
	private Object lastHandshakeResultLock = new Object();

	
	///////////////////////////////////////////////////
	////					////
	////	Exception Handling Data Allocation	////
	////					////
	///////////////////////////////////////////////////
	
	private Throwable connectionException = null;

	/**
	 * The thread is created but not started; all slots start as NO_EVENT, so the first button
	 * report compares against an empty set.
	 */
	public ZcpProtocolHandler(Controller ctlr, IStreamConnector cnctr)
	{
		this.controller = ctlr;
		this.shouldRun = true;
		this.thread = new Thread(this);
		this.connector = cnctr;
		this.oldButtonsDown = new short[NUM_KEYS_PER_REPORT];
		this.newButtonsDown = new short[NUM_KEYS_PER_REPORT];
		for (int i = 0; i < oldButtonsDown.length; i++)
		{
			oldButtonsDown[i] = KEYCODE_NO_EVENT;
			newButtonsDown[i] = KEYCODE_NO_EVENT;
		}
		this.configuration = new Configuration();
		timer = new Timer();
	}
	
	/**
	 * True only after validation succeeded, and only while the connector still reports being
	 * connected.
	 */
	public boolean isConnected()
	{
		return connector != null && connector.isConnected() && isValidConnection;
	}
	
	/**
	 * Starts run() on the handler thread; a Thread can be started only once, so a second call
	 * throws IllegalThreadStateException.
	 */
	public void start() throws IOException
	{
		thread.start();
	}
	
	/**
	 * Setting the flag under the lock and notifying wakes the async wait in run; the synchronous
	 * loop sees the flag after its current read returns.
	 */
	public void stop() throws IOException
	{
		synchronized (shouldRunLock)
		{
			shouldRun = false;
			shouldRunLock.notify();
		}
		connector.disconnect();
	}
	
	/**
	 * Used from the reader thread, the timer thread and failed writes, where an IOException from
	 * disconnect is only printed.
	 */
	private void safeStop()
	{
		try
		{
			stop();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Polls rather than calling Thread.join, so it can overshoot and does not report whether the
	 * thread ended: timeoutMs 600 sleeps at 0, 250 and 500, about 750 ms in all.
	 */
	public void join(long timeoutMs) throws InterruptedException
	{
		for (long totalTime = 0; totalTime < timeoutMs && thread.isAlive(); totalTime +=
			JOIN_CHECK_ALIVE_MS)
		{
			Thread.sleep(JOIN_CHECK_ALIVE_MS);
		}
	}
	
	/**
	 * Set only by run, when connect fails with a SecurityException, or with an IOException while
	 * still running.
	 */
	public Throwable getConnectionException()
	{
		return (connectionException);
	}
	
	public void run()
	{
		// Gives this thread a message queue; it is drained and ended by the quitSafely and loop
		// calls at the end of run.
		Looper.prepare();
		connectionException = null;
		boolean isAsync = false;
		try
		{
			// The listener is registered before connect, so bytes pushed as soon as the connection
			// opens reach dataRead.
			isAsync = connector.supportsAsyncReading();
			if (isAsync)
				connector.setAsyncReadListener(this);
			connector.connect();
		}
		catch (SecurityException se)
		{
			connectionException = se;
			safeStop();
		}
		catch (IOException ioe)
		{
			// An IOException after stop() was requested follows from the disconnect and is not
			// recorded.
			if (shouldRun)
			{
				connectionException = ioe;
				safeStop();
			}
		}
		
		if (shouldRun)
		{
			// Runs on the Timer's own thread 15 s after connecting and stops the handler if no
			// config-complete report has validated the connection by then.
			TimerTask timeoutTask = new TimerTask()
			{
				public void run()
				{
					if (!validationComplete)
					{
						safeStop();
					}
				}
			};
			timer.schedule(timeoutTask, TIMEOUT_MS);
		}
		
		// In async mode, packets are decoded on the connector's callback thread; this thread only
		// waits for stop().
		if (isAsync)
		{
			synchronized (shouldRunLock)
			{
				while (shouldRun)
				{
					try
					{
						shouldRunLock.wait();
					}
					catch (InterruptedException ie)
					{
					}
				}
			}
		}
		else
		{
			while (shouldRun)
			{
				int statusCode = readPacket();
				// A read that returned because of stop() is neither processed nor treated as an
				// error.
				if (!shouldRun)
					break;
				switch (statusCode)
				{
				case NORMAL_READ:
					processPacket();
					break;
				default:
					processNonNormalRead(statusCode);
					break;
				}
			}
		}
		
		// A disconnection event follows only an announced valid connection; otherwise
		// setValidConnection(false) releases threads blocked in waitForValidation.
		if (validationComplete)
		{
			if (isValidConnection)
			{
				controller.fire_disconnectionEvent();
			}
		}
		else
		{
			setValidConnection(false);
		}
		
		// the connection is over: the loop runs what is queued, then ends with the thread
		Looper.myLooper().quitSafely();
		Looper.loop();
		// Cancelling the timer keeps the timeout task from calling stop() after the thread has
		// finished.
		timer.cancel();
	}
	
	/**
	 * Every status stops the handler; an unknown status also throws, which ends run on the
	 * synchronous path.
	 */
	private void processNonNormalRead(int statusCode)
	{
		switch (statusCode)
		{
		case IO_EXCEPTION:
			if (shouldRun)
				safeStop();
			break;
		case END_OF_STREAM:
			if (shouldRun)
				safeStop();
			break;
		default:
			if (shouldRun)
				safeStop();
			throw (new IllegalStateException());
		}
	}

	/**
	 * Async error callback from the connector; only the two known codes are accepted.
	 */
	public void readError(int err)
	{
		int status;
		switch (err)
		{
		case IO_EXCEPTION:
			status = IO_EXCEPTION;
			break;
		case END_OF_STREAM:
			status = END_OF_STREAM;
			break;
		default:
			throw (new IllegalStateException());
		}
		processNonNormalRead(status);
	}

	public int dataRead(byte[] data, int start, int length)
	{
		// Example: data [3,a,b,c,2,d,e,5,x], start 0, length 9: p=0 gives abc, p=4 gives de, and
		// at p=7, 5+7 is not below 9, so it returns 7 and the partial packet stays with the
		// caller.
		int lastPlusOne = start + length;
		int p;
		// only complete length-prefixed packets are processed; returns the number of bytes consumed
		for (p = start; p < lastPlusOne && data[p] + p < lastPlusOne; p += packetSize + 1)
		{
			packetSize = data[p];
			// A negative length byte stops the handler, and the bytes before it still count as
			// consumed.
			if (packetSize < 0)
			{
				processNonNormalRead(END_OF_STREAM);
				break;
			}
			if (packet == null ||
				packet.length < packetSize)
			{
				packet = new byte[packetSize];
			}
			System.arraycopy(data, p + 1, packet, 0, packetSize);
			processPacket();
		}
		return (p - start);
	}

	/**
	 * Reads a packet. The packet data is copied into <code>packet</code>
	 * and is accessible via the byte array access methods in this class.
	 * @return <code>NORMAL_READ</code> or <code>IO_EXCEPTION</code> or
	 * <code>END_OF_STREAM</code>
	 */
	private int readPacket()
	{
		try
		{
			// The previous buffer is offered for reuse, and whatever array comes back is kept for
			// the next read.
			rawPacket = connector.read(rawPacket);
		}
		catch (IOException ioe)
		{
			return (IO_EXCEPTION);
		}
		if (rawPacket == null)
		{
			return (END_OF_STREAM);
		}
		packetSize = rawPacket[0];
		// The length byte must fit in the rest of the buffer: a 10-byte rawPacket allows at most
		// 9; anything larger or negative ends the stream.
		if (packetSize < 0 || packetSize > rawPacket.length - 1)
		{
			return (END_OF_STREAM);
		}
		// The body buffer is replaced only when too small, so bytes beyond packetSize may be left
		// over from earlier packets.
		if (packet == null ||
			packet.length < packetSize)
		{
			packet = new byte[packetSize];
		}
		System.arraycopy(rawPacket, 1, packet, 0, packetSize);
		return (NORMAL_READ);
	}
	
	/**
	 * Assumes that packet data has been copied into the packet
	 * property
	 */
	private void processPacket()
	{
		if (packetSize == 0)
		{
			return;
		}
		if (packet[0] == THDR_DATA_INPUT)
		{
			// At least the header and report id are needed before packet[1] is read.
			if (packetSize < KEY_START_INDEX)
			{
				return;
			}
			// Before validation, only the reports that build the configuration pass; after
			// validation, nothing passes if the configuration was judged invalid.
			if (!validationComplete)
			{
				switch (packet[1])
				{
				case INPUT_REPORT_IXRILIA_VERSION:
				case INPUT_REPORT_BUTTON_META_DATA:
				case INPUT_REPORT_CONFIG_RESPONSE:
				case INPUT_REPORT_ID_PROTOCOL_VERSION:
					break;
				default:
					return;
				}
			}
			else
			{
				if (!isValidConnection)
				{
					return;
				}
			}
			switch (packet[1]) {
			case INPUT_REPORT_ID_2AXIS_JOYSTICK_8_BIT:
			case INPUT_REPORT_ID_CONTINUOUS_RAW_SCALED_2AXIS_JOYSTICK_8_BIT:
				if (packetSize >= MIN_2AXIS_JOYSTICK_8_BIT_PACKET_SIZE)
				{
					// The top bit of the id byte is masked off; x and y are passed as signed
					// values, with the configured range used for both axes.
					int id = packet[KEY_START_INDEX + 0] & 0x7f;
					int x = getInt8(packet, KEY_START_INDEX + 1);
					int y = getInt8(packet, KEY_START_INDEX + 2);
					if (packet[1] == INPUT_REPORT_ID_CONTINUOUS_RAW_SCALED_2AXIS_JOYSTICK_8_BIT)
					{
						// Continuous reports fire only when the position changed since the last
						// one.
						if (x == cLastX && y == cLastY)
						{
							break;
						}
						cLastX = x;
						cLastY = y;
					}
					controller.fire_joystickMoved(id, x, y,
							configuration.getMinJoystickValue(),
							configuration.getMaxJoystickValue(),
							configuration.getMinJoystickValue(),
							configuration.getMaxJoystickValue());
				}
				break;
			case INPUT_REPORT_ID_2AXIS_JOYSTICK_16_BIT:
				if (packetSize >= MIN_2AXIS_JOYSTICK_16_BIT_PACKET_SIZE)
				{
					int id = packet[KEY_START_INDEX + 0] & 0x7f;
					// The 16-bit and 32-bit variants read big-endian signed values at the same
					// payload offsets, sized to fit.
					int x = getInt16(packet, KEY_START_INDEX + 1);
					int y = getInt16(packet, KEY_START_INDEX + 3);
					controller.fire_joystickMoved(id, x, y,
							configuration.getMinJoystickValue(),
							configuration.getMaxJoystickValue(),
							configuration.getMinJoystickValue(),
							configuration.getMaxJoystickValue());
				}
				break;
			case INPUT_REPORT_ID_2AXIS_JOYSTICK_32_BIT:
				if (packetSize >= MIN_2AXIS_JOYSTICK_32_BIT_PACKET_SIZE)
				{
					int id = packet[KEY_START_INDEX + 0] & 0x7f;
					int x = getInt32(packet, KEY_START_INDEX + 1);
					int y = getInt32(packet, KEY_START_INDEX + 5);
					controller.fire_joystickMoved(id, x, y,
							configuration.getMinJoystickValue(),
							configuration.getMaxJoystickValue(),
							configuration.getMinJoystickValue(),
							configuration.getMaxJoystickValue());
				}
				break;
			case INPUT_REPORT_ID_BUTTONS:
				if (packetSize >= MIN_BUTTON_PACKET_SIZE)
				{
					int i = 0;
					for (int j = KEY_START_INDEX; j < KEY_START_INDEX + NUM_KEYS_PER_REPORT; j++)
					{
						newButtonsDown[i] = getUint8(packet, j);
						i++;
					}
					// Merge walk over two ascending lists: old [4,9], new [4,7,9] matches 4,
					// presses 7 and matches 9; with old [4,9] and new [9], 9 > 4 releases 4,
					// retries 9 against 9, and matches.
					int o = 0;
					for (int n = 0; n < newButtonsDown.length &&
						newButtonsDown[n] != KEYCODE_NO_EVENT &&
						newButtonsDown[n] != KEYCODE_ERROR_ROLLOVER; n++)
					{
						// past the last old key every new key is a press, as before an empty slot
						short old = o < oldButtonsDown.length ? oldButtonsDown[o] : KEYCODE_NO_EVENT;
						if (newButtonsDown[n] == old)
						{
							o++;
						}
						else if (newButtonsDown[n] < old)
						{
							controller.fire_buttonPressed(newButtonsDown[n]);
						}
						else
						{
							controller.fire_buttonReleased(old);
							n--;
							o++;
						}
					}
					// Old keys not reached by the walk were not matched by any new key, so each is
					// released.
					for (i = o; i < oldButtonsDown.length &&
						oldButtonsDown[i] != KEYCODE_NO_EVENT; i++)
					{
						controller.fire_buttonReleased(oldButtonsDown[i]);
					}
					// Copying all six slots, terminators included, makes this report the baseline
					// for the next one.
					for (i = 0; i < oldButtonsDown.length; i++)
					{
						oldButtonsDown[i] = newButtonsDown[i];
					}
				}
				break;
			case INPUT_REPORT_BATTERY:
				if (packetSize >= MIN_BATTERY_PACKET_SIZE)
				{
					// The reported level is clamped into the configured range: with min 3300 and
					// max 4200, a reading of 4300 becomes 4200.
					int cur = getUint16(packet, KEY_START_INDEX + 0);
					int max = configuration.getMaximumBatteryLevel();
					int warn = configuration.getWarningBatteryLevel();
					int min = configuration.getMinimumBatteryLevel();
					if (cur < min)
						cur = min;
					else if (cur > max)
						cur = max;
					controller.fire_batteryUpdate(cur, max, warn, min);
				}
				break;
			case INPUT_REPORT_CONFIG_RESPONSE:
				if (packetSize >= MIN_CONFIG_PACKET_SIZE)
				{
					// A type byte, then a big-endian 32-bit value; unknown types are ignored.
					byte type = packet[KEY_START_INDEX + 0];
					int val = getInt32(packet, KEY_START_INDEX + 1);
					switch (type)
					{
					case CONFIG_COMPLETE:
						// Acts only once; configureConnection writes to the device before
						// setValidConnection judges the configuration and publishes it.
						if (!validationComplete)
						{
							configureConnection();
							setValidConnection(configuration.isValid());
						}
						break;
					case CONFIG_BUTTON_COUNT:
						configuration.setButtonCount(val);
						break;
					case CONFIG_TWO_AXIS_JOYSTICK_COUNT:
						configuration.setJoystickCount(val);
						break;
					case CONFIG_TWO_AXIS_JOYSTICK_BITS_PER_SAMPLE:
						configuration.setJoystickBitsPerSample(val);
						break;
					case CONFIG_BATTERY_MAX_LEVEL:
						configuration.setMaximumBatteryLevel(val);
						break;
					case CONFIG_BATTERY_MIN_LEVEL:
						configuration.setMinimumBatteryLevel(val);
						break;
					case CONFIG_BATTERY_WARNING_LEVEL:
						configuration.setWarningBatteryLevel(val);
						break;
					}
				}
				break;
			case INPUT_REPORT_BUTTON_META_DATA:
				if (packetSize >= MIN_BUTTON_META_DATA_PACKET_SIZE)
				{
					int buttonId = getUint8(packet, KEY_START_INDEX);
					int gameAction = getUint8(packet, KEY_START_INDEX + 1);
					// The label length is capped by the bytes present: packetSize 37 with a length
					// byte of 40 gives min(40, 37 - 5) = 32.
					int descLen = Math.min(getUint8(packet, KEY_START_INDEX + 2),
						packetSize - (KEY_START_INDEX + 3));
					String label = getString(packet, KEY_START_INDEX + 3, descLen);
					// Metadata for a button id not below the configured count is dropped, so the
					// button count must arrive first.
					if (buttonId < configuration.getButtonCount())
					{
						configuration.setButtonGameAction(buttonId, gameAction);
						configuration.setButtonLabel(buttonId, label);
					}
				}
				break;
			case INPUT_REPORT_IXRILIA_VERSION:
				if (packetSize >= MIN_VERSION_PACKET_SIZE)
				{
					int firmwareMajor = getUint16(packet, KEY_START_INDEX + 0);
					int firmwareMinor = getUint16(packet, KEY_START_INDEX + 2);
					int firmwareRevision = getUint16(packet, KEY_START_INDEX + 4);
					int platformID = getUint16(packet, KEY_START_INDEX + 6);
					int modelID = getUint16(packet, KEY_START_INDEX + 8);
					// The name length is capped in the same way: at packetSize 45 the cap is 45 -
					// 13 = 32.
					int nameLen = Math.min(getUint8(packet, KEY_START_INDEX + 10),
						packetSize - (KEY_START_INDEX + 11));
					String modelName = getString(packet, KEY_START_INDEX + 11, nameLen);
					configuration.setFirmwareVersionMajor(firmwareMajor);
					configuration.setFirmwareVersionMinor(firmwareMinor);
					configuration.setFirmwareVersionRevision(firmwareRevision);
					configuration.setPlatformId(platformID);
					configuration.setModelId(modelID);
					configuration.setModelName(modelName);
				}
				break;
			case INPUT_REPORT_ID_PROTOCOL_VERSION:
				if (packetSize >= MIN_PROTOCOL_VERSION_PACKET_SIZE)
				{
					int protocolMajor = getUint16(packet, KEY_START_INDEX + 0);
					int protocolMinor = getUint16(packet, KEY_START_INDEX + 2);
					int protocolRevision = getUint16(packet, KEY_START_INDEX + 4);
					configuration.setProtocolVersionMajor(protocolMajor);
					configuration.setProtocolVersionMinor(protocolMinor);
					configuration.setProtocolVersionRevision(protocolRevision);
				}
				break;
			}
		}
		else if ((packet[0] & MESSAGE_TYPE_MASK) == HANDSHAKE_MESSAGE_TYPE)
		{
			// The reply is stored under the lock, and notify wakes a waiting sender; with no
			// waiter, the value simply stays until the next send resets it.
			synchronized (lastHandshakeResultLock)
			{
				switch (packet[0])
				{
				case HANDSHAKE_NOT_READY:
				case HANDSHAKE_ERR_INVALID_REPORT_ID:
				case HANDSHAKE_ERR_UNSUPPORTED_REQUEST:
				case HANDSHAKE_ERR_INVALID_PARAMETER:
				case HANDSHAKE_ERR_UNKNOWN:
				case HANDSHAKE_ERR_FATAL:
				case HANDSHAKE_SUCCESSFUL:
					lastHandshakeResult = packet[0];
					break;
				default:
					lastHandshakeResult = HANDSHAKE_UNRECOGNIZED;
				}
				lastHandshakeResultLock.notify();
			}
		}
	}

	/**
	 * Returns false for one model and firmware pair; otherwise it needs protocol 1.1 or later, so
	 * 1.0 gives false and 2.0 gives true.
	 */
	boolean supportsSetDeviceLocalNameMessageRequest()
	{
		if ((configuration.getModelId() == 3 &&
			configuration.getFirmwareVersionMajor() == 1 &&
			configuration.getFirmwareVersionMinor() == 1))
		{
			return (false);
		}
		return (configuration.getProtocolVersionMajor() > 1 || (configuration
			.getProtocolVersionMajor() == 1 && configuration.getProtocolVersionMinor() >= 1));
	}
	
	/**
	 * Rejects a name that is blank after trimming or longer than 31 UTF-8 bytes; multi-byte
	 * characters count per byte, so 16 two-byte characters (32 bytes) fail.
	 */
	private byte[] validateAndFormatDeviceLocalName(String name)
	{
		if (name.trim().length() <= 0)
			throw (new IllegalArgumentException());

		byte[] bytes;
		try
		{
			bytes = name.getBytes(UTF8_ENCODING_STR);
		}
		catch (UnsupportedEncodingException uee)
		{
			throw (new IllegalStateException());
		}

		if (bytes.length > MAX_FRIENDLY_NAME_LENGTH_WITHOUT_NULL_TERMINATOR)
		{
			throw (new IllegalArgumentException());
		}
		
		return (bytes);
	}

	/**
	 * Blocks the calling thread for up to 2.5 s while the reader thread delivers the handshake
	 * reply.
	 */
	boolean setDeviceLocalName(String name)
	{
		if (!supportsSetDeviceLocalNameMessageRequest())
		{
			throw (new IllegalStateException());
		}

		byte[] bytes = validateAndFormatDeviceLocalName(name);

		// 36 bytes: the length byte, then the 35 counted body bytes; Java zero-fills new arrays,
		// so every byte after the name is 0.
		byte[] msg =
			new byte[SET_DEVICE_NAME_MSG_LENGTH + 1];
		msg[0] = SET_DEVICE_NAME_MSG_LENGTH;
		msg[1] = THDR_DATA_OUTPUT;
		msg[2] = OUTPUT_REPORT_ID_SET_DEVICE_LOCAL_NAME;
		msg[3] = (byte) bytes.length;
		System.arraycopy(bytes, 0, msg, 4, bytes.length);
		msg[msg.length - 1] = 0; // NULL-terminator

		byte result = sendMessageWaitOnHandshakeResponse(msg, SET_DEVICE_LOCAL_NAME_TIMEOUT_MS);

		// A timeout leaves HANDSHAKE_NO_VALUE, so a missing reply counts as failure.
		return (result == HANDSHAKE_SUCCESSFUL);
	}

	private byte sendMessageWaitOnHandshakeResponse(byte[] msg, long waitTimeMs)
	{
		// Resetting and writing while holding the lock means the reader, which needs the same lock
		// to store the reply, cannot record it before wait releases the lock.
		synchronized (lastHandshakeResultLock)
		{
			lastHandshakeResult = HANDSHAKE_NO_VALUE;

			try
			{
				connector.write(msg);
			}
			catch (IOException ioe)
			{
				// A failed write stops the handler, but the method still waits and returns
				// whatever result is current.
				if (shouldRun)
				{
					safeStop();
				}
			}

			try
			{
				lastHandshakeResultLock.wait(waitTimeMs);
			}
			catch (InterruptedException ie)
			{
			}
			return (lastHandshakeResult);
		}
	}

	private void configureConnection()
	{
		// Reached from a CONFIG_COMPLETE report, before the connection is judged valid, and only
		// on the platform DeviceFactory detects.
		if (shouldRun && DeviceFactory.isBlackberry())
			configureConnectionBlackberry();
	}

	private void configureConnectionBlackberry()
	{
		// Model id and firmware version come from the version report, which must arrive before
		// CONFIG_COMPLETE for this branch to apply; both branches end with an empty write.
		if ((configuration.getModelId() == 3) &&
			(configuration.getFirmwareVersionMajor() <= 1) &&
			(configuration.getFirmwareVersionMinor() < 1))
		{
			// older firmware of this model gets an extra output report first
			try
			{
				byte[] msg = new byte[5];
				msg[0] = 4;
				msg[1] = THDR_DATA_OUTPUT;
				msg[2] = 6;
				msg[3] = 8;
				connector.write(msg);
				connector.write(new byte[] {});
			}
			catch (IOException ioe)
			{
				if (shouldRun)
				{
					safeStop();
				}
			}
		}
		else
		{
			try
			{
				connector.write(new byte[] {});
			}
			catch (IOException ioe)
			{
				if (shouldRun)
				{
					safeStop();
				}
			}
		}
	}
	
	private void setValidConnection(boolean isValidConnection)
	{
		// The first call wins and later calls do nothing; the controller is told, and waiters are
		// woken, while the lock is held.
		synchronized (connectionValidationLock)
		{
			if (!validationComplete)
			{
				validationComplete = true;
				this.isValidConnection = isValidConnection;
				if (isValidConnection)
				{
					controller.setConfiguration(configuration);
					controller.fire_connectionEvent(configuration);
				}
				connectionValidationLock.notify();
			}
		}
	}
	
	public void waitForValidation() throws InterruptedException
	{
		// The flag is checked under the lock before each wait, so a notify that came earlier
		// cannot be missed; the method returns whether validation succeeded or failed.
		for (;;)
		{
			synchronized (connectionValidationLock)
			{
				if (validationComplete)
					break;
				connectionValidationLock.wait();
			}
		}
	}
	
	public boolean isValidConnection()
	{
		// False until validation completes, and also after a failed one.
		return (isValidConnection);
	}

	private static byte getInt8(byte[] b, int offset)
	{
		return (b[offset]);
	}

	private static short getUint8(byte[] b, int offset)
	{
		return ((short) (b[offset] & 0xff));
	}

	/**
	 * Big-endian: bytes 0x12 0x34 give 0x1234; 0xff 0xfe gives -2 here and 65534 from getUint16.
	 */
	private static short getInt16(byte[] b, int offset)
	{
		return ((short) ((((b[offset + 1] & 0xff) << 0) + ((b[offset + 0] & 0xff) << 8))));
	}
	
	private static int getUint16(byte[] b, int offset)
	{
		return ((((b[offset + 1] & 0xff) << 0) + ((b[offset + 0] & 0xff) << 8)));
	}
	
	private static int getInt32(byte[] b, int offset)
	{
		// Big-endian 32-bit: bytes 00 00 01 00 give 256; a top byte of 0x80 or more makes the
		// result negative.
		return ((((b[offset + 3] & 0xff) << 0) + ((b[offset + 2] & 0xff) << 8) +
			((b[offset + 1] & 0xff) << 16) + ((b[offset + 0] & 0xff) << 24)));
	}
	
	private static String getString(byte[] b, int offset, int len)
	{
		// Returns null if the UTF-8 charset is unavailable.
		String s = null;
		try
		{
			s = new String(b, offset, len, UTF8_ENCODING_STR);
		}
		catch (UnsupportedEncodingException uee)
		{
		}
		return (s);
	}
}
