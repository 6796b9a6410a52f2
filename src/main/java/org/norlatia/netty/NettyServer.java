/*
 * Starts the TCP server on the serverPort entry of api.env.properties. Each frame ends with $_, is
 * decoded as UTF-8 text and goes to one PacketDispatcherHandler shared by every channel.
 */
package org.norlatia.netty;

import com.zenvafen.api.tools.Tool;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.norlatia.netty.pipeline.PacketDispatcherHandler;

public class NettyServer {

	private static final int MAX_FRAME_LENGTH = 10 * 1024 * 1024;

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(Tool.getProperties("serverPort").trim());
		start(port).closeFuture().sync();
	}

	/**
	 * Binds the server on the given port (0 picks a free one) and returns the bound channel; the
	 * event loops shut down when that channel closes.
	 */
	public static Channel start(int port) throws InterruptedException {
		EventLoopGroup boss = new NioEventLoopGroup(1);
		EventLoopGroup worker = new NioEventLoopGroup();
		PacketDispatcherHandler dispatcher = new PacketDispatcherHandler(null);
		ServerBootstrap bootstrap = new ServerBootstrap()
				.group(boss, worker)
				.channel(NioServerSocketChannel.class)
				.childHandler(new ChannelInitializer<SocketChannel>() {
					@Override
					protected void initChannel(SocketChannel ch) {
						ch.pipeline().addLast(
								new DelimiterBasedFrameDecoder(MAX_FRAME_LENGTH,
										Unpooled.copiedBuffer("$_".getBytes(StandardCharsets.UTF_8))),
								new StringDecoder(StandardCharsets.UTF_8),
								dispatcher);
					}
				});
		Channel channel;
		try {
			channel = bootstrap.bind(port).sync().channel();
		} catch (InterruptedException | RuntimeException e) {
			boss.shutdownGracefully();
			worker.shutdownGracefully();
			throw e;
		}
		channel.closeFuture().addListener(f -> {
			boss.shutdownGracefully();
			worker.shutdownGracefully();
		});
		return channel;
	}
}
